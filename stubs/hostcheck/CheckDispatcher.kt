// Compose UI's PointerEventPass under the renamed name hostcheck.CheckDispatcher.
package hostcheck

enum class CheckDispatcher { Initial, Main, Final }
