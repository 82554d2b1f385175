// Compose foundation's lazy-list internals that the lazy-layout callbacks of app/setup/ModuleSetup
// (cases 2 and 3) name: the saved first-visible position (index, scroll offset) and the list's
// host.
package app.lazylist

data class ListPosition(val index: Int, val scrollOffset: Int)

interface ListHost
