/*
 * Wraps access to work specs stored in a database handle. Each method builds a query object from
 * its arguments plus a fixed selector number, then hands it to the shared runner vt.a_2.S together
 * with the database. Reads pass the flags true, false; updates, deletes and counts pass false,
 * true. Methods that return a count cast the runner's result to Number and convert it to Int, so a
 * non-numeric result throws ClassCastException.
 */
package app.work.query

/**
 * Data access object for work specs.
 */
class WorkSpecDao(@JvmField val database: p8.t_2) {
  @JvmField
  val insertAdapter = fg.a_2(12)

  @JvmField
  val updateAdapter = fg.b_2(2)

  fun delete(id: String) {
    val query = be.n_2(id, 20)
    vt.a_2.S(database, false, true, query)
  }

  fun getState(id: String): k9.h0_2? {
    val query = be.n_2(id, 13)
    return vt.a_2.S(database, true, false, query) as k9.h0_2?
  }

  fun getWorkSpec(id: String): s9.o_2? {
    val query = be.n_2(id, 12)
    return vt.a_2.S(database, true, false, query) as s9.o_2?
  }

  fun getWorkSpecIdsByName(name: String): List<*>? {
    val query = be.n_2(name, 21)
    return vt.a_2.S(database, true, false, query) as List<*>?
  }

  fun updatePeriodCount(id: String, value: Long): Int {
    val query = s9.p_2(value, id, 0)
    return (vt.a_2.S(database, false, true, query) as Number).toInt()
  }

  fun setGeneration(generation: Int, id: String) {
    val query = s9.g_2(id, generation, 1)
    vt.a_2.S(database, false, true, query)
  }

  fun setLastEnqueueTime(id: String, lastEnqueueTime: Long) {
    val query = s9.p_2(lastEnqueueTime, id, 1)
    vt.a_2.S(database, false, true, query)
  }

  fun countByState(state: k9.h0_2, id: String): Int {
    val query = g3.k_2(27, state, id)
    return (vt.a_2.S(database, false, true, query) as Number).toInt()
  }

  fun setRunAttemptCount(id: String, runAttemptCount: Int) {
    val query = s9.g_2(runAttemptCount, id)
    vt.a_2.S(database, false, true, query)
  }
}
