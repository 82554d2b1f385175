/*
 * Represents an interval of versions whose ends may each be open, closed or absent. parse turns a
 * bracketed text form into bounds through Version.parse, and contains tests a version against them
 * with Version.compareWith; a null bound leaves that side unbounded. equals and hashCode compare
 * all four fields, with null bounds matched through Objects.equals.
 */
package app.version;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class VersionRange {
    public final Version lower;
    public final Version upper;
    public final boolean lowerInclusive;
    public final boolean upperInclusive;

    public VersionRange(
            @Nullable Version lower,
            @Nullable Version upper,
            boolean lowerInclusive,
            boolean upperInclusive
    ) {
        this.lower = lower;
        this.upper = upper;
        this.lowerInclusive = lowerInclusive;
        this.upperInclusive = upperInclusive;
    }

    public static @Nullable VersionRange parse(@Nullable String versionRange) {
        if (TextUtils.isEmpty(versionRange)) {
            return null;
        }

        try {
            boolean startsInc = versionRange.startsWith("[");
            boolean startsExc = versionRange.startsWith("(");
            // A missing bracket counts as inclusive, while "(" leaves startsInc false, making the
            // lower end exclusive; the end bracket is handled the same way below.
            if (startsInc || startsExc) {
                versionRange = versionRange.substring(1);
            } else {
                startsInc = true;
            }

            boolean endsInc = versionRange.endsWith("]");
            boolean endsExc = versionRange.endsWith(")");
            if (endsInc || endsExc) {
                versionRange = versionRange.substring(0, versionRange.length() - 1);
            } else {
                endsInc = true;
            }

            // Example: "[1.0-2.0)" gives lower 1.0 inclusive and upper 2.0 exclusive; parts after
            // the second are ignored, and split drops a trailing empty part, so "1.0-" takes the
            // single-version branch.
            String[] versions = versionRange.split("-");
            if (versions.length < 2) {
                // A lone version becomes a range from itself to itself, so "[1.2]" matches only
                // 1.2.0.
                Version version = Version.parse(versionRange);
                if (version != null) {
                    return new VersionRange(version, version, startsInc, endsInc);
                } else {
                    return null;
                }
            }

            // An unparsable part gives a null bound instead of failing the whole parse, so "-2.0"
            // leaves the range unbounded below.
            Version lower = Version.parse(versions[0]);
            Version upper = Version.parse(versions[1]);
            return new VersionRange(lower, upper, startsInc, endsInc);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Each present bound is compared with >= or > for the lower end and <= or < for the upper end,
     * chosen by its inclusive flag; a null bound passes, and with both null every version is
     * contained. For (1.0-2.0], 2.0.0 is inside and 1.0.0 is not. version is dereferenced whenever
     * a bound is set, so it must then be non-null.
     */
    public final boolean contains(Version version) {
        boolean inclusive = upperInclusive;
        boolean linclusive = lowerInclusive;
        Version to = upper;
        Version from = lower;
        boolean contains = false;
        if (from != null && to != null) contains = (linclusive && version.compareWith(from) >= 0 || !linclusive && version.compareWith(from) > 0) &&
                (inclusive && version.compareWith(to) <= 0 || !inclusive && version.compareWith(to) < 0);
        else if (from != null && to == null) contains = linclusive && version.compareWith(from) >= 0 || !linclusive && version.compareWith(from) > 0;
        else if (from == null && to != null) contains = inclusive && version.compareWith(to) <= 0 || !inclusive && version.compareWith(to) < 0;
        else if (from == null && to == null) contains = true;
        return contains;
    }

    @Override
    public boolean equals(Object versionRange) {
        if (this == versionRange) return true;
        if (versionRange == null || getClass() != versionRange.getClass()) return false;
        VersionRange lag = (VersionRange) versionRange;
        return lowerInclusive == lag.lowerInclusive &&
                upperInclusive == lag.upperInclusive &&
                Objects.equals(lower, lag.lower) &&
                Objects.equals(upper, lag.upper);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lower, upper, lowerInclusive, upperInclusive);
    }
}
