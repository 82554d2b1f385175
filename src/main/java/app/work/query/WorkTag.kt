package app.work.query

/**
 * Association between a work spec id and a tag.
 */
class WorkTag(
  @JvmField val tag: String,
  @JvmField val workSpecId: String
)
