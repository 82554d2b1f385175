// Stands in for androidx.core's MenuHostHelper and MenuProvider under their renamed names: the
// host keeps its menu providers and tells the menu to rebuild when they change.
package menuhost

import java.util.concurrent.CopyOnWriteArrayList

interface HostEntry

class SettingsCompanion(@JvmField val onChanged: Runnable) {
    @JvmField
    val entries = CopyOnWriteArrayList<HostEntry>()

    fun removeEntry(item: HostEntry) {
        entries.remove(item)
        onChanged.run()
    }
}
