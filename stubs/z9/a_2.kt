// Voyager's ScreenModel under its renamed name z9.a_2 (a() is onDispose).
package z9

interface a_2 : cafe.adriel.voyager.core.model.ScreenModel {
    fun a()

    override fun onDispose() = a()
}
