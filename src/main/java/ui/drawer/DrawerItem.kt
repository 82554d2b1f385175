package ui.drawer

/** An entry of the drawer's menu: a [Navigation] item or the [AppItem] divider. */
sealed interface DrawerItem

/** The divider between groups of the drawer's items; it has no click action. */
object AppItem : DrawerItem
