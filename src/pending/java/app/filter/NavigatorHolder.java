package app.filter;

import runtime.TcpHeader;

public abstract class NavigatorHolder {

    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final TcpHeader instance = new TcpHeader(FirebaseIdProvider.INSTANCE);

}
