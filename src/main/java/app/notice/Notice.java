/*
 * Holds five values set once in the constructor: four strings and an Integer code that may be
 * null. All fields are public and final.
 */
package app.notice;

public final class Notice {

    public final String key;
    public final String value;
    public final String label;
    public final String hint;
    public final Integer code;

    public Notice(final String key, final String value, final String label,
                  final String hint, final Integer code) {
        this.key = key;
        this.value = value;
        this.label = label;
        this.hint = hint;
        this.code = code;
    }
}
