/*
 * Builds an AlertDialog with the licence title and text and a single OK button, which only closes
 * the dialog.
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.cytabex.vpntube.R;

/** The licence text, in a dialog that may or may not be cancelled. */
final class LicenseDialog {
    private LicenseDialog() {
    }

    static void show(Activity activity, boolean cancelable) {
        // A missing or finishing activity gets no dialog, so no window is attached to an activity
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.old_license_title))
                .setMessage(R.string.old_license_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // When cancelable is false, back presses and outside taps are ignored and only OK closes
        // the dialog.
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
