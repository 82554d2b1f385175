/*
 * Computes one string at construction by passing the given key and the English locale to a helper,
 * then stores it.
 */
package ad.display;

import com.ironsource.wx;

import java.util.Locale;

public final class LowerCaseKey {
    public final String normalized;

    public LowerCaseKey(String key) {
        Locale locale = Locale.ENGLISH;
        this.normalized = wx.s(locale, "ENGLISH", key, locale, "this as java.lang.String).toLowerCase(locale)");
    }
}
