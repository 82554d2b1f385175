/*
 * Dialog that lists servers in a RecyclerView and reports a choice back to its target fragment.
 * newInstance filters the list and stores it in the arguments. onCreateDialog reads the list back
 * into a ServerAdapter that gets this fragment as its ServerChooserListener. dismissAndNotify then
 * sends RESULT_OK to the target and dismisses after a short delay.
 */
package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytabex.vpntube.R;
import com.cytabex.vpntube.a0.w.ServerInfo;
import com.cytabex.vpntube.util.AppUtils;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChooseServerFragment extends DialogFragment implements ServerChooserListener {

  /**
   * Only ever 1 here, so onCreateDialog always takes the LinearLayoutManager branch.
   */
  private int columns = 1;
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Keeps a server only if it is not dev-only (or this is a dev build) and a flag drawable exists.
   * For countryCode "de" it looks up "country_de"; an id of 0 means there is none, so the server
   * is dropped.
   */
  private static ArrayList<ServerInfo> filterAvailable(ArrayList<ServerInfo> src) {
    ArrayList<ServerInfo> result = new ArrayList<>(src.size());
    for (ServerInfo server : src) {
      if (server.devOnly && !AppUtils.isDevBuild()) {
        continue;
      }
      final int flagDrawableRes = AppUtils.getDrawableResId("country_" + server.countryCode);
      if (flagDrawableRes == 0) {
        continue;
      }
      result.add(server);
    }
    return result;
  }

  /**
   * Use this rather than the empty constructor: onCreateDialog expects the "servers-country"
   * argument set here.
   */
  public static ChooseServerFragment newInstance(ArrayList<ServerInfo> servers) {
    servers = filterAvailable(servers);
    ChooseServerFragment fragment = new ChooseServerFragment();
    Bundle args = new Bundle();
    args.putSerializable("servers-country", servers);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void dismissAndNotify() {
    Fragment target = getTargetFragment();
    if (target != null) {
      target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
      // The dismiss waits 100 ms on a timer held in disposables, so it is cancelled if onDestroy
      // runs first. With no target fragment, nothing is reported or dismissed.
      disposables.add(
          Completable.timer(100, TimeUnit.MILLISECONDS)
              .subscribe(this::dismiss)
      );
    }
  }

  public ChooseServerFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_server, null);

    // The adapter is only attached when the inflated root is a RecyclerView.
    if (contentView instanceof RecyclerView) {
      Context context = contentView.getContext();
      RecyclerView recyclerView = (RecyclerView)contentView;
      if (columns <= 1) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
      } else {
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
      }
      ArrayList<ServerInfo> servers = (ArrayList<ServerInfo>)getArguments().getSerializable("servers-country");
      recyclerView.setAdapter(new ServerAdapter(servers, this));
    }

    View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_title_choose_server, null);

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    alertDialogBuilder
        .setView(contentView)
        .setCustomTitle(titleView);

    // create alert dialog
    return alertDialogBuilder.create();
  }

  @Override
  public void onDestroy() {
    disposables.dispose();
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}
