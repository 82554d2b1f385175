/*
 * Completes a suspended Appodeal initialization. When the SDK calls onInitializationFinished, the
 * callback may show an on-screen status message, logs the outcome through
 * AppodealAdsProvider.logger, and resumes the stored continuation with InitFailureResult or
 * InitSuccessResult. The list argument alone decides the outcome. The context is used only for the
 * message, and the testing flag only for the success log line.
 */
package ads.appodeal;

import android.content.Context;

import adloading.InitFailureResult;
import adloading.InitSuccessResult;

import ads.vendor.AdMessenger;

import kotlinx.coroutines.CancellableContinuation;
import app.logging.LogConfig;
import app.logging.LogLevel;
import app.logging.Logger2;
import ads.service.AdsService;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.vv.ads.appodeal.provider.AppodealAdsProvider;

import java.util.List;

public final class AppodealInitCallback implements ApdInitializationCallback {

    public final boolean isTesting;
    public final Context context;
    public final CancellableContinuation continuation;

    public AppodealInitCallback(Context context, CancellableContinuation coroutineScopeHelper, boolean isTesting) {
        this.context = context;
        this.continuation = coroutineScopeHelper;
        this.isTesting = isTesting;
    }

    @Override
    public void onInitializationFinished(List list) {
        Context context = this.context;
        // The status message appears only when AdsService has debug messages enabled; logging and
        // resuming below happen either way.
        if (AdsService.INSTANCE.isDebugMessagesEnabled()) {
            // Any non-null list, even an empty one, counts as a failure; only null means success.
            if (list != null) {
                AdMessenger.showMessage(context, "Appodeal initialization error:\n" + list + ".");
            } else {
                AdMessenger.showMessage(context, "Appodeal has been initialized.");
            }
        }
        CancellableContinuation coroutineScopeHelper = this.continuation;
        if (list != null) {
            Logger2 logger = AppodealAdsProvider.logger;
            String tag = logger.tag;
            LogLevel level = LogLevel.Error;
            // Logs only when the configured minimum severity is at or below Error, so the message
            // text is built only if it will be written.
            if (((LogConfig) logger.config).getMinSeverity().compareTo(level) <= 0) {
                logger.log(level, tag, "Failed to initialize Appodeal: " + list, null);
            }
            // Resuming only an active continuation keeps a cancelled or already completed caller
            // from being resumed again; the return ends the failure path so success is never also
            // sent.
            if (coroutineScopeHelper.isActive()) {
                coroutineScopeHelper.resumeWith(InitFailureResult.INSTANCE);
                return;
            }
            return;
        }
        Logger2 logger = AppodealAdsProvider.logger;
        String tag = logger.tag;
        LogLevel level = LogLevel.Info;
        if (((LogConfig) logger.config).getMinSeverity().compareTo(level) <= 0) {
            logger.log(level, tag, "Appodeal initialization finished. Testing:" + this.isTesting, null);
        }
        if (coroutineScopeHelper.isActive()) {
            coroutineScopeHelper.resumeWith(InitSuccessResult.INSTANCE);
        }
    }
}
