// Material 3's LocalColorScheme under the renamed name app.material.ColorLocals.localColorScheme: the
// same local as app.theme.ColorLocal.key.
package app.material

object ColorLocals {
    @JvmField
    val localColorScheme = app.theme.ColorLocal.key
}
