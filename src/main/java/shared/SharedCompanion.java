package shared;

/**
 * The companion objects of several classes, merged into one class: kind says whose it is (23 is
 * LogItemDb's).
 */
public final class SharedCompanion {
    public final int kind;

    public SharedCompanion(int kind, int unused) {
        this.kind = kind;
    }
}
