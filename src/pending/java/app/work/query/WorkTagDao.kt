/*
 * Stores each tag of one work spec id through the shared runner, one insertion per tag.
 */
package app.work.query

/**
 * Data access object for [WorkTag].
 */
class WorkTagDao(@JvmField val database: p8.t_2) {
  @JvmField
  val insertAdapter = fg.a_2(13)

  fun insertTags(id: String, tags: Set<String>) {
    for (tag in tags) {
      val workTag = WorkTag(tag, id)
      val insertion = g3.k_2(29, this, workTag)
      vt.a_2.S(database, false, true, insertion)
    }
  }
}
