/*
 * Shows the connection hint dialog only the first time, unless force is set. Whether it has been
 * shown is recorded in the "config" preferences under "startup_helper_shown".
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cytabex.vpntube.R;

/** The first-start hint on how to connect: shown once, or again when forced. */
final class StartupHelper {
    private StartupHelper() {
    }

    static void start(Activity activity, boolean force) {
        android.content.SharedPreferences prefs = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (!force && prefs.getBoolean("startup_helper_shown", false)) {
            return;
        }
        // The flag is written before the dialog appears, so closing it any way still counts as
        // shown. apply() writes to disk asynchronously.
        prefs.edit().putBoolean("startup_helper_shown", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(R.string.old_startup_help)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
