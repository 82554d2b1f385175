// Stands in for Compose text's Android savers (androidx.compose.ui.text.Savers_androidKt) under a renamed name: a value is saved as itself here.
package app.dispatch2

object PlatformSavers {
    val platformStyleSaver = Savers.ValueSaver()
    val breakSaver = Savers.ValueSaver()
    val motionSaver = Savers.ValueSaver()
}
