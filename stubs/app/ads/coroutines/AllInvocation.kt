// DataStore's runMigrations step under the renamed name app.ads.coroutines.AllInvocation (the
// compiled suspend lambda that app/ui4/MiscUtilsKt's invokeAllSuspending hands to
// InitializerApi.updateData): each migration that wants the data migrates it in turn and leaves its
// cleanUp in [cleanUps], to run after the update.
package app.ads.coroutines

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation

class AllInvocation(
    @JvmField val migrations: List<*>,
    @JvmField val cleanUps: MutableList<suspend () -> Unit>,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(startingData: Any?): Any? {
        var data = startingData
        for (migration in migrations as List<DataMigration<Any?>>) {
            if (migration.shouldMigrate(data)) {
                cleanUps.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        return data
    }
}
