/*
 * Immutable set of nineteen spacing values used as a theme entry. Callers fill it through the
 * constructor, and the constructor's parameter order differs from the order the fields are
 * declared in. equals, hashCode and toString follow the constructor order, so a new value must be
 * added to the constructor and to all three methods at the matching position. Values are compared
 * through Dimension.isEqual and printed through Dimension.format rather than handled as plain
 * floats.
 */
package app.theme;

import org.zaldetra.sdk.utils.di.g_2;

import app.compose.unit.Dimension;
import div.TextConcat;
import app.text.finish.BuilderFinish;

public final class Spacing {
    /**
     * First constructor argument and the seed of the hash.
     */
    public final float minimal;
    public final float extraSmall;
    public final float small;
    public final float afterSmall;
    public final float medium;
    public final float large;
    public final float extraLarge;
    public final float large48;
    /**
     * Declared after large48 but taken as the sixth constructor argument, between medium and
     * preLarge.
     */
    public final float extraMedium;
    public final float preLarge;
    public final float extraLarge2;
    /**
     * Taken as the last constructor argument, and compared, hashed and printed last.
     */
    public final float space128;
    /**
     * Taken as the eighteenth constructor argument, just before space128.
     */
    public final float appDialogPadding;
    /**
     * Twelfth constructor argument; the default theme sets it to 56.
     */
    public final float flagSize;
    public final float progressTopMargin;
    public final float marginBetweenProgressText;
    public final float spaceBetweenCircles;
    public final float drawerHeaderIcon;
    public final float drawerWidthOffset;

    /**
     * Arguments map by parameter name, not by field order. With the default call new Spacing(2, 4,
     * 8, 12, 16, 24, 28, 32, 48, 64, 96, 56, 112, 6, 16, 72, 64, 0, 128), extraMedium gets 24,
     * preLarge 28, large 32, large48 48, extraLarge 64, extraLarge2 96, flagSize 56,
     * progressTopMargin 112, appDialogPadding 0 and space128 128. Swapping two float arguments
     * still compiles and silently moves values between fields.
     */
    public Spacing(float minimal, float extraSmall, float small, float afterSmall, float medium, float extraMedium, float preLarge, float large, float large48, float extraLarge, float extraLarge2, float flagSize, float progressTopMargin, float marginBetweenProgressText, float spaceBetweenCircles, float drawerHeaderIcon, float drawerWidthOffset, float appDialogPadding, float space128) {
        this.minimal = minimal;
        this.extraSmall = extraSmall;
        this.small = small;
        this.afterSmall = afterSmall;
        this.medium = medium;
        this.extraMedium = extraMedium;
        this.preLarge = preLarge;
        this.large = large;
        this.large48 = large48;
        this.extraLarge = extraLarge;
        this.extraLarge2 = extraLarge2;
        this.flagSize = flagSize;
        this.progressTopMargin = progressTopMargin;
        this.marginBetweenProgressText = marginBetweenProgressText;
        this.spaceBetweenCircles = spaceBetweenCircles;
        this.drawerHeaderIcon = drawerHeaderIcon;
        this.drawerWidthOffset = drawerWidthOffset;
        this.appDialogPadding = appDialogPadding;
        this.space128 = space128;
    }

    /**
     * Checks all nineteen fields in constructor order and returns false at the first pair that
     * Dimension.isEqual rejects. The same reference gives true at once, and any argument that is
     * not a Spacing, null included, gives false.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Spacing)) {
            return false;
        }
        // The parameter is reused to hold the cast reference, so every later access casts it
        // again.
        object = (Spacing)object;
        if (!Dimension.isEqual(this.minimal, ((Spacing)object).minimal)) {
            return false;
        }
        if (!Dimension.isEqual(this.extraSmall, ((Spacing)object).extraSmall)) {
            return false;
        }
        if (!Dimension.isEqual(this.small, ((Spacing)object).small)) {
            return false;
        }
        if (!Dimension.isEqual(this.afterSmall, ((Spacing)object).afterSmall)) {
            return false;
        }
        if (!Dimension.isEqual(this.medium, ((Spacing)object).medium)) {
            return false;
        }
        if (!Dimension.isEqual(this.extraMedium, ((Spacing)object).extraMedium)) {
            return false;
        }
        if (!Dimension.isEqual(this.preLarge, ((Spacing)object).preLarge)) {
            return false;
        }
        if (!Dimension.isEqual(this.large, ((Spacing)object).large)) {
            return false;
        }
        if (!Dimension.isEqual(this.large48, ((Spacing)object).large48)) {
            return false;
        }
        if (!Dimension.isEqual(this.extraLarge, ((Spacing)object).extraLarge)) {
            return false;
        }
        if (!Dimension.isEqual(this.extraLarge2, ((Spacing)object).extraLarge2)) {
            return false;
        }
        if (!Dimension.isEqual(this.flagSize, ((Spacing)object).flagSize)) {
            return false;
        }
        if (!Dimension.isEqual(this.progressTopMargin, ((Spacing)object).progressTopMargin)) {
            return false;
        }
        if (!Dimension.isEqual(this.marginBetweenProgressText, ((Spacing)object).marginBetweenProgressText)) {
            return false;
        }
        if (!Dimension.isEqual(this.spaceBetweenCircles, ((Spacing)object).spaceBetweenCircles)) {
            return false;
        }
        if (!Dimension.isEqual(this.drawerHeaderIcon, ((Spacing)object).drawerHeaderIcon)) {
            return false;
        }
        if (!Dimension.isEqual(this.drawerWidthOffset, ((Spacing)object).drawerWidthOffset)) {
            return false;
        }
        if (!Dimension.isEqual(this.appDialogPadding, ((Spacing)object).appDialogPadding)) {
            return false;
        }
        // Once the other eighteen fields are equal, the result rests on space128 alone.
        return Dimension.isEqual(this.space128, ((Spacing)object).space128);
    }

    /**
     * Walks the same nineteen fields as equals, in the same order.
     */
    public final int hashCode() {
        // Seeds the hash with minimal's hash times 31; TextConcat.combineHash then folds in the
        // seventeen middle fields with factor 31.
        int hash = Float.hashCode(this.minimal) * 31;
        hash = TextConcat.combineHash(this.extraSmall, hash, 31);
        hash = TextConcat.combineHash(this.small, hash, 31);
        hash = TextConcat.combineHash(this.afterSmall, hash, 31);
        hash = TextConcat.combineHash(this.medium, hash, 31);
        hash = TextConcat.combineHash(this.extraMedium, hash, 31);
        hash = TextConcat.combineHash(this.preLarge, hash, 31);
        hash = TextConcat.combineHash(this.large, hash, 31);
        hash = TextConcat.combineHash(this.large48, hash, 31);
        hash = TextConcat.combineHash(this.extraLarge, hash, 31);
        hash = TextConcat.combineHash(this.extraLarge2, hash, 31);
        hash = TextConcat.combineHash(this.flagSize, hash, 31);
        hash = TextConcat.combineHash(this.progressTopMargin, hash, 31);
        hash = TextConcat.combineHash(this.marginBetweenProgressText, hash, 31);
        hash = TextConcat.combineHash(this.spaceBetweenCircles, hash, 31);
        hash = TextConcat.combineHash(this.drawerHeaderIcon, hash, 31);
        hash = TextConcat.combineHash(this.drawerWidthOffset, hash, 31);
        hash = TextConcat.combineHash(this.appDialogPadding, hash, 31);
        // space128 is added without a further multiply, so a change in space128 alone shifts the
        // hash by exactly the difference between its old and new Float.hashCode values.
        return Float.hashCode(this.space128) + hash;
    }

    /**
     * Formats every field through Dimension.format first, then appends labels and values in
     * constructor order, giving text like Spacing(minimal=…, extraSmall=…, …, space128=…).
     */
    public final String toString() {
        String minimalText = Dimension.format(this.minimal);
        String extraSmallText = Dimension.format(this.extraSmall);
        String smallText = Dimension.format(this.small);
        String afterSmallText = Dimension.format(this.afterSmall);
        String mediumText = Dimension.format(this.medium);
        String extraMediumText = Dimension.format(this.extraMedium);
        String preLargeText = Dimension.format(this.preLarge);
        String largeText = Dimension.format(this.large);
        String large48Text = Dimension.format(this.large48);
        String extraLargeText = Dimension.format(this.extraLarge);
        String extraLarge2Text = Dimension.format(this.extraLarge2);
        String flagSizeText = Dimension.format(this.flagSize);
        String progressTopMarginText = Dimension.format(this.progressTopMargin);
        String marginBetweenProgressTextText = Dimension.format(this.marginBetweenProgressText);
        String spaceBetweenCirclesText = Dimension.format(this.spaceBetweenCircles);
        String drawerHeaderIconText = Dimension.format(this.drawerHeaderIcon);
        String drawerWidthOffsetText = Dimension.format(this.drawerWidthOffset);
        String appDialogPaddingText = Dimension.format(this.appDialogPadding);
        String space128Text = Dimension.format(this.space128);
        // Each piece list ends with a label whose value starts the next piece list, so inserting a
        // field means changing two neighbouring lines.
        StringBuilder stringBuilder = TextConcat.concat("Spacing(minimal=", minimalText, ", extraSmall=", extraSmallText, ", small=");
        g_2.w(stringBuilder, smallText, ", afterSmall=", afterSmallText, ", medium=");
        g_2.w(stringBuilder, mediumText, ", extraMedium=", extraMediumText, ", preLarge=");
        g_2.w(stringBuilder, preLargeText, ", large=", largeText, ", large48=");
        g_2.w(stringBuilder, large48Text, ", extraLarge=", extraLargeText, ", extraLarge2=");
        g_2.w(stringBuilder, extraLarge2Text, ", flagSize=", flagSizeText, ", progressTopMargin=");
        g_2.w(stringBuilder, progressTopMarginText, ", marginBetweenProgressText=", marginBetweenProgressTextText, ", spaceBetweenCircles=");
        g_2.w(stringBuilder, spaceBetweenCirclesText, ", drawerHeaderIcon=", drawerHeaderIconText, ", drawerWidthOffset=");
        g_2.w(stringBuilder, drawerWidthOffsetText, ", appDialogPadding=", appDialogPaddingText, ", space128=");
        // BuilderFinish.finish takes the last value and the closing parenthesis before the
        // builder, unlike the calls above.
        return BuilderFinish.finish(space128Text, ")", stringBuilder);
    }
}
