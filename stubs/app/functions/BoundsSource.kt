// The bring-into-view bounds provider (a () -> Rect?) under the renamed name app.functions.BoundsSource.
package app.functions

import app.geometry.Bounds

fun interface BoundsSource {
    fun bounds(): Bounds?
}
