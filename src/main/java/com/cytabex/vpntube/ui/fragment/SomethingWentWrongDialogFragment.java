/*
 * Offers to try again after a failed connection. Choosing "try again" sends RESULT_OK to the
 * target fragment through onActivityResult, using the target request code; choosing cancel only
 * closes the dialog.
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cytabex.vpntube.R;

/** Tells that the last connection attempt failed; "try again" returns OK to the target, which connects again. */
public class SomethingWentWrongDialogFragment extends DialogFragment {

    public static SomethingWentWrongDialogFragment newInstance() {
        return new SomethingWentWrongDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.old_something_went_wrong))
                .setMessage(R.string.old_something_went_wrong_message)
                .setPositiveButton(R.string.old_try_again, (dialog, which) -> {
                    // The target comes from setTargetFragment on the caller's side. Without one,
                    // the dialog just closes and no result is sent.
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }
}
