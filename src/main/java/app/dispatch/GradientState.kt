/*
 * Holds the shareable drawing state of a gradient drawable: shape, colors, stroke, radii, ring
 * ratios, centre, density and tint, and creates a GradientStateDrawable over it through
 * newDrawable. The primary constructor turns an int color array into one ColorStateList per color
 * and then derives the opacity flags. The copy constructor duplicates another state, cloning its
 * arrays and padding rect while sharing the ColorStateList objects. updateFlags has to run again
 * after colors, shape or radii change, or opaqueOverShape and opaqueOverBounds no longer match the
 * state.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import app.graphics.BlendModes

class GradientState(val orientation: GradientOrientation, colorArray: IntArray?) : Drawable.ConstantState() {
    var changingFlags = 0
    var shapeType = 0
    var solidColor: ColorStateList? = null
    var strokeColor: ColorStateList? = null
    var gradientColors: Array<ColorStateList?>? = null
    var positions: FloatArray? = null
    var strokeWidth = -1
    var gradientRadius = 0f
    var radiusArray: FloatArray? = null
    var strokePadding: Rect? = null
    var boundsWidth = -1
    var boundsHeight = -1
    var innerRadiusRatio = 3.0f
    var thicknessRatio = 9.0f
    var innerRadius = -1
    var thickness = -1
    var stretch = false
    var centerX = 0.5f
    var centerY = 0.5f
    var radialRadius = 0.5f
    var density = 0
    var opaqueOverShape = false
    var opaqueOverBounds = false
    var tint: ColorStateList? = null
    var tintMode: BlendMode? = null

    /**
     * Passing null colors makes init run first, clearing gradientColors, solidColor and both
     * flags; the body then overwrites every field from orig, including tintMode and the computed
     * flags.
     */
    constructor(orig: GradientState) : this(orig.orientation, null) {
        changingFlags         = orig.changingFlags
        shapeType             = orig.shapeType
        solidColor            = orig.solidColor
        strokeColor           = orig.strokeColor
        // Arrays and the Rect are copied, so later edits to either state stay separate; clone is
        // shallow, so the ColorStateList elements are still shared.
        gradientColors        = orig.gradientColors?.clone()
        positions             = orig.positions?.clone()
        strokeWidth           = orig.strokeWidth
        gradientRadius        = orig.gradientRadius
        radiusArray      = orig.radiusArray?.clone()
        strokePadding         = orig.strokePadding?.let { Rect(it) }
        boundsWidth          = orig.boundsWidth
        boundsHeight         = orig.boundsHeight
        innerRadiusRatio   = orig.innerRadiusRatio
        thicknessRatio    = orig.thicknessRatio
        innerRadius       = orig.innerRadius
        thickness      = orig.thickness
        stretch          = orig.stretch
        centerX  = orig.centerX
        centerY            = orig.centerY
        radialRadius          = orig.radialRadius
        density            = orig.density
        opaqueOverShape    = orig.opaqueOverShape
        opaqueOverBounds   = orig.opaqueOverBounds
        tint               = orig.tint
        tintMode             = orig.tintMode
    }

    init {
        // On API 29 and above the tint mode starts from BlendModes.defaultMode(); on older
        // releases it stays null.
        tintMode =  if (Build.VERSION.SDK_INT >= 29) BlendModes.defaultMode() else null
        if (colorArray != null) {
            var gc = this.gradientColors
            // An existing array is reused only if its length matches; at construction
            // gradientColors is still null, so three colors always yield a new three-slot array.
            if (gc == null || gc.size != colorArray.size) {
                gc = arrayOfNulls(colorArray.size)
            }
            for (i in colorArray.indices) {
                gc[i] = ColorStateList.valueOf(colorArray[i])
            }
            this.gradientColors = gc
        } else {
            this.gradientColors = null
        }
        solidColor = null
        // Derives the opacity flags from the colors just set.
        updateFlags()
    }

    /**
     * With neither gradient nor solid colors, both flags stay false. With only solidColor set,
     * hasTransparentColor stays null and opaqueOverShape becomes true.
     */
    fun updateFlags() {
        // Both flags are cleared first, so a state that has lost its colors keeps no stale
        // opacity.
        opaqueOverShape = false
        opaqueOverBounds = false
        val gc = gradientColors
        if (gc != null || solidColor != null) {
            var hasTransparentColor: Boolean? = null
            if (gc != null) {
                hasTransparentColor = false
                for (gradientColor in gc) {
                    // The alpha byte is the top 8 bits of defaultColor: 0x80FF0000 shifts to 0x80,
                    // which is not 0xFF, so the gradient counts as transparent. Null entries are
                    // skipped.
                    if (gradientColor != null && (gradientColor.defaultColor.ushr(24)) != 0xFF){
                        hasTransparentColor = true
                        break
                    }
                }
            }
            // Only a transparent gradient color found above blocks the flags; the alpha of
            // solidColor is not examined here.
            if (hasTransparentColor != true) {
                opaqueOverShape = true
                // Being opaque over the bounds also requires a rectangle with square corners: no
                // gradientRadius above 0 and no radiusArray.
                opaqueOverBounds = shapeType == GradientDrawable.RECTANGLE &&
                        gradientRadius <= 0f && radiusArray == null
            }
        }
    }

    /**
     * ORs the state's own changingFlags with those of the stroke, solid and tint color lists,
     * counting a missing list as 0.
     */
    override fun getChangingConfigurations(): Int {
        return (changingFlags or (strokeColor?.changingConfigurations ?: 0)
                or (solidColor?.changingConfigurations ?: 0)
                or (tint?.changingConfigurations ?: 0))
    }

    /**
     * Each call builds a new drawable and hands it this state object.
     */
    override fun newDrawable(): Drawable {
        return GradientStateDrawable(this)
    }
}
