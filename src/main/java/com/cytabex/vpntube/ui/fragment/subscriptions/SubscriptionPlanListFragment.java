/*
 * Lists subscription plans from the SKU details held by BillingManager in a RecyclerView, and
 * starts a Google Play Billing purchase flow for a chosen plan. Views are bound with ButterKnife
 * in onCreateView, the progress indicator is hidden, and the adapter gets both the SKU list and
 * this fragment. The auth session is initialized in onCreate, and back presses are passed to the
 * app router.
 */
package com.cytabex.vpntube.ui.fragment.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.cytabex.vpntube.App;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.common.BackHandler;
import com.cytabex.vpntube.common.adapter.PlanListAdapter;
import com.cytabex.vpntube.data.session.AuthSession;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;
import com.cytabex.vpntube.manager.BillingManager;
import com.cytabex.vpntube.ui.fragment.BaseFragment;

public class SubscriptionPlanListFragment extends BaseFragment implements BackHandler {

    private final Logger logger2 = LoggerFactory.getLogger(this);

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.progress)
    protected ProgressBar mProgressView;

    private k.a.a.f_2 getRouter() {
        return App.getInstance().getRouter();
    }

    @Override
    public String getScreenName() {
        return "SubscriptionPlanListFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        getRouter().c();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthSession.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subscription_plan_list_fragment, container, false);
        // Binding must come before any use of mRecyclerView or mProgressView; ButterKnife.bind
        // fills them through the generated _ViewBinding class.
        ButterKnife.bind(this, v);
        setContentView(mRecyclerView);
        showProgress(false);

        // The adapter gets whatever list BillingManager holds when the view is created; this
        // fragment does not read the list again later.
        PlanListAdapter adapter = new PlanListAdapter(BillingManager.getInstance()
                .getSkuDetailsList(), this);
        mRecyclerView.setAdapter(adapter);

        return v;
    }

    /**
     * Builds billing params for the one chosen SKU and launches the Play purchase flow on the host
     * activity. The outcome is reported to the billing client's purchases listener, not returned
     * here.
     */
    public void launchPurchase(SkuDetails skuToPurchase) {
        logger2.debug("Selected subscription plan: %s", skuToPurchase);

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuToPurchase);
        BillingFlowParams params = builder.build();

        BillingManager.getInstance()
                .getBillingClient()
                .launchBillingFlow(getActivity(), params);
    }
}
