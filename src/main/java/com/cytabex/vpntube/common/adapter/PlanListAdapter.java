/*
 * Shows each SkuDetails plan as a plain Button in a RecyclerView, labelled with its SKU and price
 * and marked by whether BillingManager reports it purchased. Taps go back to the owning
 * SubscriptionPlanListFragment, which launches the purchase.
 */
package com.cytabex.vpntube.common.adapter;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.cytabex.vpntube.R;
import com.cytabex.vpntube.manager.BillingManager;
import com.cytabex.vpntube.ui.fragment.subscriptions.SubscriptionPlanListFragment;

import java.util.List;

/** One row a plan, saying whether it is bought; a plan not bought starts its purchase when tapped. */
public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanHolder> {
    private final List<SkuDetails> plans;
    private final SubscriptionPlanListFragment fragment;

    public PlanListAdapter(List<SkuDetails> plans, SubscriptionPlanListFragment fragment) {
        this.plans = plans;
        this.fragment = fragment;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout file is needed: the holder's item view is the button itself, which
        // onBindViewHolder casts back.
        return new PlanHolder(new Button(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        SkuDetails plan = plans.get(position);
        // The purchase state is asked on every bind, so a rebind after a purchase shows the new
        // state.
        boolean bought = BillingManager.getInstance().isPurchased(plan);
        Button button = (Button) holder.itemView;
        // An empty price adds nothing; otherwise a space separates it, e.g. SKU monthly with price
        // 1.99 gives "monthly 1.99" as the string's argument.
        String price = plan.getPrice().isEmpty() ? "" : " " + plan.getPrice();
        button.setText(button.getContext().getString(bought ? R.string.old_plan_bought : R.string.old_plan_not_bought,
                plan.getSku() + price));
        // A bought plan's button is disabled, so the click listener, though set on every row, does
        // not fire for it.
        button.setEnabled(!bought);
        button.setOnClickListener(v -> fragment.launchPurchase(plan));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        PlanHolder(Button itemView) {
            super(itemView);
        }
    }
}
