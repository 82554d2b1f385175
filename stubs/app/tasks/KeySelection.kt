// DataStore's SharedPreferencesMigration MIGRATE_ALL_KEYS under the renamed name
// app.tasks.KeySelection.all: a key set matched by identity, that stands for every key.
package app.tasks

object KeySelection {
    @JvmField
    val all: Set<String> = LinkedHashSet()
}
