// Compose's default indication node under its renamed name: q, r and s say whether it is
// pressed, focused and hovered (app/datastore/ScopedFlowCollector's interaction counts set them).
package app.ui6

open class w_2 {
    @JvmField var q: Boolean = false
    @JvmField var r: Boolean = false
    @JvmField var s: Boolean = false
}
