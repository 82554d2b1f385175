// A Compose layout constants object under the renamed name that app/setup/ModuleSetup (case 28) reads.
package app.layout

object LayoutConstants {
    @JvmField
    val value: Any = LayoutConstants
}
