/*
 * Holds three second counts for a time display: remaining time, period length and elapsed session
 * time. equals compares all three fields. hashCode mixes them so that equal states hash alike. The
 * mask constructor fills in defaults and then delegates to the full constructor.
 */
package app.home;

import java.util.concurrent.TimeUnit;

import app.hashing.HashCombiner;

public final class TimeCountUiState {
    public final long remainTimeSeconds;
    public final long periodDurationSeconds;
    public final long sessionElapsedTimeSeconds;

    // Bit 0 of the mask selects the default remaining time, bit 1 the default period.
    public TimeCountUiState(long remainTimeSeconds2, long periodDurationSeconds2, int i) {
        // Example: a mask of 3 gives 3600 remaining and a one-hour period, also 3600 seconds,
        // while a mask of 0 keeps both arguments. Elapsed time always starts at 0 on this path.
        this((i & 1) != 0 ? 3600L : remainTimeSeconds2, (i & 2) != 0 ? TimeUnit.HOURS.toSeconds(1L) : periodDurationSeconds2, 0L);
    }

    public TimeCountUiState(long remainTimeSeconds2, long periodDurationSeconds2, long sessionElapsedTimeSeconds2) {
        this.remainTimeSeconds = remainTimeSeconds2;
        this.periodDurationSeconds = periodDurationSeconds2;
        this.sessionElapsedTimeSeconds = sessionElapsedTimeSeconds2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeCountUiState)) {
            return false;
        }
        TimeCountUiState timeCountUiState = (TimeCountUiState) other;
        if (this.remainTimeSeconds != timeCountUiState.remainTimeSeconds || this.periodDurationSeconds != timeCountUiState.periodDurationSeconds || this.sessionElapsedTimeSeconds != timeCountUiState.sessionElapsedTimeSeconds) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Elapsed seconds are added to the value HashCombiner makes from the other two fields, so
        // all three affect the hash.
        return Long.hashCode(this.sessionElapsedTimeSeconds) + HashCombiner.combine(Long.hashCode(this.remainTimeSeconds) * 31, 31, this.periodDurationSeconds);
    }

    @Override
    public final String toString() {
        StringBuilder k = org.zaldetra.sdk.utils.di.g_2.k(this.remainTimeSeconds, "TimeCountUiState(remainTimeSeconds=", ", periodDurationSeconds=");
        return com.android.billingclient.api.a_2.q(k.append(this.periodDurationSeconds), ", sessionElapsedTimeSeconds=", this.sessionElapsedTimeSeconds, ")");
    }
}
