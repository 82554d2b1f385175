/*
 * A value type with no fields: every instance equals every other, hashCode is always 1231 + 1231 *
 * 31 = 39392, and toString reports both dispose options as true.
 */
package app.filter;

public final class NavigatorDisposeBehavior {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof NavigatorDisposeBehavior)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        return "NavigatorDisposeBehavior(disposeNestedNavigators=true, disposeSteps=true)";
    }
}
