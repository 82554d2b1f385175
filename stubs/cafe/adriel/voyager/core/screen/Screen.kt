// Stand-in for the Voyager navigator's Screen (cafe.adriel.voyager.core.screen): a screen shows
// its Content() and is told apart on the stack by its key.
package cafe.adriel.voyager.core.screen

import java.io.Serializable

interface Screen : Serializable {
    val key: String get() = javaClass.name

    fun Content()
}
