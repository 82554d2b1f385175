/*
 * Holds a three-part numeric version, reads it from dotted text and orders versions field by
 * field. parse fills major, minor and patch from the dot-separated parts and returns null on empty
 * or non-numeric input. compareWith orders by major, then minor, then patch. compareTo, equals and
 * hashCode use the same three fields, so ordering agrees with equality.
 */
package app.version;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Version implements Comparable<Version> {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public static @Nullable Version parse(@Nullable String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }

        try {
            String[] lag = version.split("\\.");
            // split drops trailing empty strings, so input made only of dots, such as "..", yields
            // no parts.
            if (lag.length == 0) {
                return null;
            }

            int major = 0;
            int minor = 0;
            int patch = 0;
            // Missing parts stay 0, so "5" gives 5.0.0; an empty part, as in "1..2", makes
            // parseInt throw, and the catch turns that into null.
            for (int i = 0; i < lag.length; i++) {
                switch (i) {
                    case 0:
                        major = Integer.parseInt(lag[i]);
                        break;
                    case 1:
                        minor = Integer.parseInt(lag[i]);
                        break;
                    case 2:
                        patch = Integer.parseInt(lag[2]);
                        break;
                    default:
                        patch *= 100;
                        patch += Integer.parseInt(lag[i]);
                }
            }

            return new Version(major, minor, patch);
        } catch (Throwable e) {
            return null;
        }
    }

    public final int compareWith(@NonNull Version version) {
        int res = Integer.compare(major, version.major);
        if (res != 0) {
            return res;
        }
        res = Integer.compare(minor, version.minor);
        if (res != 0) {
            return res;
        }
        res = Integer.compare(patch, version.patch);
        return res;
    }

    @Override
    public int compareTo(Version version) {
        return compareWith(version);
    }

    @Override
    public boolean equals(@Nullable Object version) {
        if (this == version) return true;
        if (version == null || getClass() != version.getClass()) return false;
        Version lag = (Version) version;
        return major == lag.major &&
                minor == lag.minor &&
                patch == lag.patch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch);
    }

    @NonNull
    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
