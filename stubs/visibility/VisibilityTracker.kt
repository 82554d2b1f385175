// Stands in for a renamed ad SDK's visibility tracker: it keeps whether the ad shows.
package visibility

class VisibilityTracker {
    var visible = false

    fun onVisible() {
        visible = true
    }

    fun onHidden() {
        visible = false
    }
}
