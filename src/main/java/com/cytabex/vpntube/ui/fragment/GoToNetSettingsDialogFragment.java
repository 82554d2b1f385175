/*
 * Asks the user to change network settings in a dialog that outside taps can't cancel. Yes opens
 * the system Wi-Fi settings and dismisses without notifying anyone. No, or a back-press cancel,
 * reports RESULT_OK to the target fragment, or finishes the host activity when there is no target.
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cytabex.vpntube.R;

public class GoToNetSettingsDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

  public GoToNetSettingsDialogFragment() {
  }

  /**
   * Only dismisses in the target branch; without a target the activity is finished instead.
   */
  private void notifyTargetAndDismiss() {
    Fragment target = getTargetFragment();
    if (target != null) {
      target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
      dismiss();
    }
    else
      getActivity().finish();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    notifyTargetAndDismiss();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case Dialog.BUTTON_POSITIVE:
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        dismiss();
        break;
      case Dialog.BUTTON_NEGATIVE:
        notifyTargetAndDismiss();
        break;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(getString(R.string.title_switch_network) + ". " +
            getString(R.string.ask_change_network_settings))
        .setMessage(R.string.prompt_dialog_net_state_is_unknown)
        .setNegativeButton(android.R.string.no, this)
        .setPositiveButton(android.R.string.yes, this)
        .setOnCancelListener(this).create();
    // Outside taps are ignored, but a back press still cancels and reaches onCancel.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
