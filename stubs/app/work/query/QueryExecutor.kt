// Stands in for the Appodeal SDK's renamed HTTP call delegate (not served): runs a request and
// answers its result.
package app.work.query

fun interface QueryExecutor {
    suspend fun execute(request: Any?): Any?
}
