// Stands in for BidMachine's AdView (an SDK not served): a view that hosts the ad its subclass makes.
package io.bidmachine;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    public AdView(final Context context) {
        super(context);
    }

    public abstract ViewAd createAd(Context context);
}
