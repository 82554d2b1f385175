/*
 * Immutable snapshot of the screen: a size class for the width and for the height, the raw width
 * and height as floats, and the orientation. equals, hashCode and toString all walk these five
 * fields in declaration order. The float dimensions are compared through Dimension.equal, hashed
 * through ObjectSupport.hashFloat and printed through Dimension.format.
 */
package app.ui3;

import support.ObjectSupport;
import units.Dimension;

public final class ScreenInfo {
    public final SizeClass screenWidthInfo;
    public final SizeClass screenHeightInfo;
    public final float screenWidth;
    public final float screenHeight;
    public final ScreenOrientation orientation;

    public ScreenInfo(SizeClass screenWidthInfo, SizeClass screenHeightInfo, float screenWidth, float screenHeight, ScreenOrientation orientation) {
        this.screenWidthInfo = screenWidthInfo;
        this.screenHeightInfo = screenHeightInfo;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.orientation = orientation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenInfo)) {
            return false;
        }
        ScreenInfo screenInfo = (ScreenInfo) obj;
        // The checks return false at the first field that differs. The size classes and the
        // orientation use their own equals, so a null in one of those fields on this object throws
        // NullPointerException.
        if (!this.screenWidthInfo.equals(screenInfo.screenWidthInfo)) {
            return false;
        }
        if (!this.screenHeightInfo.equals(screenInfo.screenHeightInfo)) {
            return false;
        }
        // The widths and heights are compared with Dimension.equal rather than ==, so float
        // equality follows that helper's rules.
        if (!Dimension.equal(this.screenWidth, screenInfo.screenWidth)) {
            return false;
        }
        if (!Dimension.equal(this.screenHeight, screenInfo.screenHeight)) {
            return false;
        }
        return this.orientation.equals(screenInfo.orientation);
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold. The width class hash is multiplied by 31, then the height
        // class hash is added and the total multiplied by 31. hashFloat then takes each float
        // together with the running value and 31. The orientation hash is added last, with no
        // multiply.
        int hash = this.screenWidthInfo.hashCode() * 31;
        int hash2 = (this.screenHeightInfo.hashCode() + hash) * 31;
        int hash3 = ObjectSupport.hashFloat(this.screenWidth, hash2, 31);
        return this.orientation.hashCode() + ObjectSupport.hashFloat(this.screenHeight, hash3, 31);
    }

    @Override
    public final String toString() {
        // The two dimensions are turned to text first. The size classes and the orientation are
        // appended through their own toString.
        String width = Dimension.format(this.screenWidth);
        String height = Dimension.format(this.screenHeight);
        StringBuilder sb = new StringBuilder("ScreenInfo(screenWidthInfo=");
        sb.append(this.screenWidthInfo);
        sb.append(", screenHeightInfo=");
        sb.append(this.screenHeightInfo);
        sb.append(", screenWidth=");
        org.zaldetra.sdk.utils.di.g_2.w(sb, width, ", screenHeight=", height, ", orientation=");
        sb.append(this.orientation);
        sb.append(")");
        return sb.toString();
    }
}
