/*
 * Shows the feedback layout, inflated without attaching it to the container since the fragment
 * manager adds the returned view itself.
 */
package com.cytabex.vpntube.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cytabex.vpntube.R;

public class FeedBackFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_feed_back, container, false);
    return v;
  }
}
