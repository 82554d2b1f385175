package storage

import di.DependencyContainer

/** Stands in for Room's InvalidationTracker: the tables that a generated database watches. */
class TableTracker(
    val database: DependencyContainer,
    val shadowTablesMap: Map<String, String>,
    val viewTables: Map<String, Set<String>>,
    vararg val tableNames: String,
)
