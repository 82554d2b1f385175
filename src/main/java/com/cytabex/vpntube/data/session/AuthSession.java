/*
 * A lazily created singleton that keeps the access token and token type in private shared
 * preferences reached through App.getInstance(), so they outlive the process. The in-progress flag
 * lives only in memory, and storing a token clears it.
 */
package com.cytabex.vpntube.data.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytabex.vpntube.App;

/** The signed-in session's token, kept in the shared preferences file "auth_session". */
public final class AuthSession {
    private static AuthSession instance;
    private volatile boolean authInProgress;

    private AuthSession() {
    }

    /** Makes the session from what is stored; getInstance does the same on first use. */
    public static synchronized void init() {
        if (instance == null) {
            instance = new AuthSession();
        }
    }

    /**
     * Shares the class lock with init, so concurrent first calls create one instance.
     */
    public static synchronized AuthSession getInstance() {
        init();
        return instance;
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("auth_session", Context.MODE_PRIVATE);
    }

    public void setAuthInProgress(boolean inProgress) {
        authInProgress = inProgress;
    }

    public boolean isAuthInProgress() {
        return authInProgress;
    }

    public void setAccessToken(String token) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getAccessToken sees the token straight away.
        prefs().edit().putString("access_token", token).apply();
        authInProgress = false;
    }

    public String getAccessToken() {
        return prefs().getString("access_token", null);
    }

    public void setTokenType(String tokenType) {
        prefs().edit().putString("token_type", tokenType).apply();
    }

    public String getTokenType() {
        return prefs().getString("token_type", null);
    }

    public boolean isSignedIn() {
        String token = getAccessToken();
        // A null or empty stored token counts as signed out.
        return token != null && !token.isEmpty();
    }
}
