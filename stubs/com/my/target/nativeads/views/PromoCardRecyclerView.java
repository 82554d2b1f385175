// Stands in for myTarget's promo card list (not served): its card adapter, whose a and b take the
// clicks on a card and on its call-to-action (app/ads/promo/PromoCardClickListener). The stand-in
// shows no cards, so a click has no ad to open.
package com.my.target.nativeads.views;

import android.view.View;

public class PromoCardRecyclerView {
    public static class PromoCardAdapter {
        public void a(View view) {
        }

        public void b(View view) {
        }
    }
}
