package com.cytabex.vpntube.identity;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytabex.vpntube.App;

import io.reactivex.Completable;

import java.util.UUID;

/** The device's GUID: made once, on the first init, and kept in the preferences file "identity". */
public final class IdentityManager {
    private static final IdentityManager INSTANCE = new IdentityManager();

    public static IdentityManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("identity", Context.MODE_PRIVATE);
    }

    /** Empty until init has run. */
    public String getGuid() {
        return prefs().getString("guid", "");
    }

    public Completable init() {
        return Completable.fromAction(() -> {
            synchronized (IdentityManager.class) {
                if (getGuid().isEmpty()) {
                    prefs().edit().putString("guid", UUID.randomUUID().toString()).commit();
                }
            }
        });
    }
}
