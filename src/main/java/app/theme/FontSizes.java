/*
 * Value type holding four packed text sizes, one per field. equals, hashCode and toString all walk
 * the fields in the same order: they compare through TextSize.isEqual, hash the raw longs and
 * format through TextSize.format. A new field therefore has to be added to all three so that equal
 * objects still hash alike.
 */
package app.theme;

import app.compose.unit.TextSize;
import app.compose.unit.TextSizeUnit;
import app.hashing.HashCombiner;
import div.TextConcat;
import app.text.join.BuilderJoin;

public final class FontSizes {
    public final long remainTrafficTextFontSize;
    public final long remainTimeTextFontSize;
    public final long menuItemFontSize;
    public final long superscriptFontSize;

    public FontSizes(long remainTrafficTextFontSize, long remainTimeTextFontSize, long menuItemFontSize, long superscriptFontSize) {
        this.remainTrafficTextFontSize = remainTrafficTextFontSize;
        this.remainTimeTextFontSize = remainTimeTextFontSize;
        this.menuItemFontSize = menuItemFontSize;
        this.superscriptFontSize = superscriptFontSize;
    }

    /**
     * Stops at the first field whose sizes TextSize.isEqual reports as different; any argument
     * that is not a FontSizes, null included, gives false.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FontSizes)) {
            return false;
        }
        object = (FontSizes)object;
        if (!TextSize.isEqual(this.remainTrafficTextFontSize, ((FontSizes)object).remainTrafficTextFontSize)) {
            return false;
        }
        if (!TextSize.isEqual(this.remainTimeTextFontSize, ((FontSizes)object).remainTimeTextFontSize)) {
            return false;
        }
        if (!TextSize.isEqual(this.menuItemFontSize, ((FontSizes)object).menuItemFontSize)) {
            return false;
        }
        return TextSize.isEqual(this.superscriptFontSize, ((FontSizes)object).superscriptFontSize);
    }

    public final int hashCode() {
        TextSizeUnit[] types = TextSize.types;
        // Multiplies the first field's hash by 31, folds in the next two fields through
        // HashCombiner.combine with factor 31, then adds the hash of superscriptFontSize without
        // multiplying it.
        return Long.hashCode(this.superscriptFontSize) + HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.remainTrafficTextFontSize) * 31, 31, this.remainTimeTextFontSize), 31, this.menuItemFontSize);
    }

    public final String toString() {
        String remainTrafficText = TextSize.format(this.remainTrafficTextFontSize);
        String remainTimeText = TextSize.format(this.remainTimeTextFontSize);
        String menuItemText = TextSize.format(this.menuItemFontSize);
        String superscriptText = TextSize.format(this.superscriptFontSize);
        // Yields text such as FontSizes(remainTrafficTextFontSize=…, …, superscriptFontSize=…),
        // with each value rendered by TextSize.format.
        StringBuilder stringBuilder = TextConcat.concat("FontSizes(remainTrafficTextFontSize=", remainTrafficText, ", remainTimeTextFontSize=", remainTimeText, ", menuItemFontSize=");
        return BuilderJoin.join(stringBuilder, menuItemText, ", superscriptFontSize=", superscriptText, ")");
    }
}
