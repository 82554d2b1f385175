/*
 * Exposes one ProvidedValue, created at class load from FirebaseIdProvider.INSTANCE.
 */
package app.filter;

import runtime.ProvidedValue;

public abstract class NavigatorHolder {

    public static final ProvidedValue instance = new ProvidedValue(FirebaseIdProvider.INSTANCE);

}
