package com.cytabex.vpntube.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import io.reactivex.Observable;

/**
 * The ads host of the main screen: ads around connecting and disconnecting, banners and the
 * rewarded upgrades. A host activity hands it out through CoreProvider; without one the screens
 * connect and disconnect directly.
 */
public interface CoreManager {
    void connect(Activity activity);

    void disconnect(Activity activity);

    void onServerChanged(Activity activity);

    void showStartAd(Activity activity);

    void startUpgrade(Activity activity);

    void attachBanners(LinearLayout top, LinearLayout bottom);

    Observable<Boolean> observeUpgradeEnabled();
}
