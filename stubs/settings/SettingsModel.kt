// A settings screen model under the renamed name settings.SettingsModel: save is what the
// launched block runs.
package settings

open class SettingsModel {
    open suspend fun save() {}
}
