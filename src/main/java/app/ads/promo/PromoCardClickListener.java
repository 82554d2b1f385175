/*
 * Forwards view clicks to a promo card adapter, choosing one of two adapter callbacks by the
 * action fixed at construction.
 */
package app.ads.promo;

import android.view.View;

import com.my.target.nativeads.views.PromoCardRecyclerView;

public final class PromoCardClickListener implements View.OnClickListener {
    public final int action;
    public final PromoCardRecyclerView.PromoCardAdapter adapter;

    public PromoCardClickListener(PromoCardRecyclerView.PromoCardAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to a; every other value, such as 1 or -1, goes to b.
        switch (action) {
            case 0:
                this.adapter.a(view);
                break;
            default:
                this.adapter.b(view);
                break;
        }
    }
}
