// Part of the Google Mobile Ads stand-in (play-services-ads, not served): the full-screen
// placeholder that the interstitial and rewarded ads show over the activity, a solid panel with a
// word and a Close button. Loading runs on the main thread; an empty ad unit id gets no fill.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PlaceholderAd {
    private final String word;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    /**
     * Every ad's response info names no mediation adapter, so getMediationAdapterClassName gives
     * null here, unlike the SDK, which names the adapter that filled the ad.
     */
    private final ResponseInfo responseInfo = new ResponseInfo(null);
    private FrameLayout overlay;

    protected PlaceholderAd(String word) { this.word = word; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /** Shows the placeholder; its Close button dismisses it, after onClose. */
    protected void present(Activity activity, Runnable onClose) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        ViewGroup root = activity.getWindow().getDecorView() instanceof ViewGroup ? (ViewGroup) activity.getWindow().getDecorView() : null;
        if (root == null || activity.isFinishing() || overlay != null) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can't be shown now."));
            return;
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        layout.setOnClickListener(v -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdClicked(); });
        TextView text = new TextView(activity);
        text.setText(word);
        text.setTextSize(32f);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            root.removeView(layout);
            overlay = null;
            onClose.run();
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        layout.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        root.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        overlay = layout;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        // Each successful show reports a paid event worth zero micros in USD, unlike the SDK,
        // which reports the ad's estimated earnings.
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0));
    }

    protected static <T> void deliver(String adUnitId, java.util.function.Supplier<T> ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            else callback.onAdLoaded(ad.get());
        });
    }
}
