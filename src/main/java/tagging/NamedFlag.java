/*
 * An immutable name paired with an enabled flag; the constructor takes the flag first.
 */
package tagging;

public final class NamedFlag {

    public final String name;
    public final boolean enabled;

    public NamedFlag(boolean enabled, String name) {
        this.name = name;
        this.enabled = enabled;
    }
}
