/*
 * Value holding one expiry time in milliseconds. Equality, hash and string form all come from
 * expireTimeMs alone, so two instances with the same time are interchangeable as map keys; for
 * example, new LoadedState(5000) prints as Loaded(expireTimeMs=5000).
 */
package ads.show;

public final class LoadedState implements FirebaseIdProvider {
    public final long expireTimeMs;

    public LoadedState(long expireTimeMs) {
        this.expireTimeMs = expireTimeMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadedState)) return false;
        LoadedState that = (LoadedState) other;
        return this.expireTimeMs == that.expireTimeMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.expireTimeMs);
    }

    @Override
    public final String toString() {
        return "Loaded(expireTimeMs=" + this.expireTimeMs + ")";
    }
}
