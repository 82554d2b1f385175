// Stands in for Compose foundation's IndicationNodeFactory under the renamed name
// app.ui6.IndicationFactory: it makes the node that draws a press indication.
package app.ui6

fun interface IndicationFactory {
    fun create(): Any
}
