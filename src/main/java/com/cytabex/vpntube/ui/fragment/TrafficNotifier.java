package com.cytabex.vpntube.ui.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.cytabex.vpntube.R;
import com.cytabex.vpntube.account.TrafficQuota;
import com.cytabex.vpntube.util.AppUtils;

/**
 * Warns once, when the used traffic reaches nine tenths of the free traffic, that it is running
 * out; the warning comes again after the use has dropped below that mark.
 */
class TrafficNotifier {
    private static boolean warned;

    TrafficNotifier(Activity activity, long usedBytes) {
        long total = TrafficQuota.getInstance().getTotalBytes();
        boolean nearLimit = total > 0 && usedBytes * 10 >= total * 9;
        synchronized (TrafficNotifier.class) {
            if (nearLimit && !warned && activity != null) {
                AppUtils.showToast(activity.getString(R.string.premium_snackbar_free_traffic_message), Toast.LENGTH_LONG);
            }
            warned = nearLimit;
        }
    }
}
