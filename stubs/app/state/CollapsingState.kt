// Stands in for Material 3's TopAppBarState (height offset limit, height offset, content offset)
// under its renamed name, which its saver restores from three floats.
package app.state

class CollapsingState(var heightOffsetLimit: Float, var heightOffset: Float, var contentOffset: Float)
