// DataStore's InitializerApi (internal in the served datastore-core, so not nameable here) under
// the renamed name that app/ui4/MiscUtilsKt's runMigrations (invokeAllSuspending) takes: execute
// is updateData, which runs the transform on the stored data and stores its result.
package tasks

interface Invokable {
    suspend fun execute(transform: suspend (Any?) -> Any?): Any?
}
