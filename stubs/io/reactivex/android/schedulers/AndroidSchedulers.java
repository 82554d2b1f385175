// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid, an AAR that no
// reachable registry serves): the main-thread scheduler posts its work to the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = Schedulers.from(
            command -> new Handler(Looper.getMainLooper()).post(command));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
