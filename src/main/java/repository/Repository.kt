package repository

/** A repository over one data source. */
class Repository(@JvmField val dataSource: DataSource) {
    fun interface DataSource {
        suspend fun fetch(): Any?
    }
}
