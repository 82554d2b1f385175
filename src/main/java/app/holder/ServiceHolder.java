/*
 * Singleton holder with a mutable static default ViewHolderState, which stays null until some code
 * assigns it.
 */
package app.holder;

import app.ads.wrapper.ViewHolderState;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public static ViewHolderState defaultFactory;
}
