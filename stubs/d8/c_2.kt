// A renamed activity-result helper d8.c_2: a launches the launcher with the value.
package d8

object c_2 {
    @JvmStatic
    fun a(launcher: e.a_2.Sink, value: Any?) = launcher.a(value)
}
