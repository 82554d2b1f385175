/*
 * Binds R.id.progress from a fragment's view into BaseFragment.mProgressView, and unbind clears
 * that field; a repeat unbind returns early because target was nulled.
 */
package com.cytabex.vpntube.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytabex.vpntube.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment fragment, View view) {
    this.target = fragment;
    // Optional lookup: a layout without this id leaves the field null.
    fragment.mProgressView = Utils.findOptionalViewAsType(view, R.id.progress, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseFragment fragment = this.target;
    if (fragment == null) return;
    this.target = null;
    fragment.mProgressView = null;
  }
}
