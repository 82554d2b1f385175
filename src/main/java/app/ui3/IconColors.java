/*
 * Immutable value holding four colours as longs, one each for the lock, noLimits, devices and
 * support icons. Equality, hashing and text output all cover the same four fields in that order.
 * Comparison and formatting go through ColorValues helpers rather than working on the raw long
 * bits.
 */
package app.ui3;

import graphics.ColorValues;
import hashing.HashCombiner;
import strings.StringConcat;
import support.ObjectSupport;

public final class IconColors {
    public final long lock;
    public final long noLimits;
    public final long devices;
    public final long support;

    public IconColors(long lock, long noLimits, long devices, long support) {
        this.lock = lock;
        this.noLimits = noLimits;
        this.devices = devices;
        this.support = support;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IconColors)) {
            return false;
        }
        IconColors that = (IconColors) other;
        // The checks stop at the first colour that differs. Each pair is judged by
        // ColorValues.sameColor, so equality follows that helper's idea of sameness rather than a
        // bare == on the longs.
        if (!ColorValues.sameColor(this.lock, that.lock)) {
            return false;
        }
        if (!ColorValues.sameColor(this.noLimits, that.noLimits)) {
            return false;
        }
        if (!ColorValues.sameColor(this.devices, that.devices)) {
            return false;
        }
        if (!ColorValues.sameColor(this.support, that.support)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int initFlag = ColorValues.initFlag;
        // The fields are folded in declaration order. The lock hash is multiplied by 31, then
        // HashCombiner.combine mixes in noLimits and then devices with multiplier 31. The support
        // hash is added last, with no further multiply.
        int hash = HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.lock) * 31, 31, this.noLimits), 31, this.devices);
        return Long.hashCode(this.support) + hash;
    }

    @Override
    public final String toString() {
        // Each colour is turned to text by ColorValues.format. The result reads
        // IconColors(lock=..., noLimits=..., devices=..., support=...).
        String lockText = ColorValues.format(this.lock);
        String noLimitsText = ColorValues.format(this.noLimits);
        String devicesText = ColorValues.format(this.devices);
        String supportText = ColorValues.format(this.support);
        return StringConcat.finish(ObjectSupport.begin("IconColors(lock=", lockText, ", noLimits=", noLimitsText, ", devices="), devicesText, ", support=", supportText, ")");
    }
}
