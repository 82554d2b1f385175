/*
 * Binds SubscriptionPlanListFragment's recycler view and progress bar by id after the base class
 * binds its own views; a missing or wrongly typed view makes the lookup throw, with the quoted
 * field name in the message.
 */
package com.cytabex.vpntube.ui.fragment.subscriptions;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cytabex.vpntube.R;
import com.cytabex.vpntube.ui.fragment.BaseFragment_ViewBinding;

public class SubscriptionPlanListFragment_ViewBinding extends BaseFragment_ViewBinding {
    public SubscriptionPlanListFragment_ViewBinding(SubscriptionPlanListFragment target, View source) {
        super(target, source);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressView'", ProgressBar.class);
    }
}
