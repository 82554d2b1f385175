// A Compose host of registered content under the renamed name hosts.ContentHost: its registry keeps
// the composable blocks registered with it.
package hosts

class ContentHost {
    @JvmField
    val registry = Registry()

    class Registry {
        private val blocks = ArrayList<Function1<*, *>>()

        fun register(block: Function1<*, *>) {
            blocks.add(block)
        }
    }
}
