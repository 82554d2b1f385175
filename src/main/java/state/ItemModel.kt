package state

/** An item of a list screen (screen.StateScreen): the title that its row shows. */
class ItemModel(@JvmField val title: String)
