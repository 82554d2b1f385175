// Stands in for Compose text's savers (androidx.compose.ui.text.SaversKt) under a renamed name: a value is saved as itself here, so restore hands it back.
package app.dispatch2

object Savers {
    class ValueSaver {
        fun restore(value: Any): Any? = value
    }

    val unitSaver = ValueSaver()
    val weightSaver = ValueSaver()
    val baselineSaver = ValueSaver()
    val transformSaver = ValueSaver()
    val localeSaver = ValueSaver()
    val decorationSaver = ValueSaver()
    val shadowSaver = ValueSaver()
    val indentSaver = ValueSaver()
    val lineSpacingSaver = ValueSaver()
    val linkStylesSaver = ValueSaver()
}
