// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView, an AAR that
// no reachable registry serves): one item a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
