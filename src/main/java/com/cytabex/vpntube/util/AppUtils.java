package com.cytabex.vpntube.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.Toast;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.MainActivity;
import com.cytabex.vpntube.NotificationHelper;
import com.cytabex.vpntube.data.session.AuthSession;
import com.google.gson.JsonSyntaxException;

import ads.util.ApiError;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public final class AppUtils {
    private AppUtils() {
    }

    private static Context context() {
        return App.getContext();
    }

    /** Debuggable builds are the developers' builds. */
    public static boolean isDevBuild() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The device's developer options are on. */
    public static boolean isDeveloperMode() {
        return Settings.Global.getInt(context().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isTvDevice() {
        UiModeManager uiModeManager = (UiModeManager) context().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The id of the named drawable, 0 when the app has none. */
    public static int getDrawableResId(String name) {
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }

    /** The id of the named string (a country's name is "country_" and its code), 0 when none. */
    public static int getCountryName(String name) {
        return context().getResources().getIdentifier(name.toLowerCase(Locale.ENGLISH), "string", context().getPackageName());
    }

    public static Locale getLocale() {
        return context().getResources().getConfiguration().getLocales().get(0);
    }

    /** Drops the token of an earlier session, so a sign-in starts clean. */
    public static void prepareForAuth() {
        AuthSession session = AuthSession.getInstance();
        session.setAccessToken(null);
        session.setTokenType(null);
    }

    /** The backend's error from an HTTP error response, null for any other failure. */
    public static ApiError parseApiError(Throwable error) {
        if (!(error instanceof HttpException)) {
            return null;
        }
        HttpException http = (HttpException) error;
        String message = http.message();
        int code = 0;
        try {
            String body = http.response() != null && http.response().errorBody() != null
                    ? http.response().errorBody().string() : null;
            if (StringUtils.isNotEmpty(body)) {
                com.google.gson.JsonObject json = JsonUtils.gson.fromJson(body, com.google.gson.JsonObject.class);
                if (json != null && json.has("message")) {
                    message = json.get("message").getAsString();
                }
                if (json != null && json.has("code")) {
                    code = json.get("code").getAsInt();
                }
            }
        } catch (IOException | JsonSyntaxException | IllegalStateException ignored) {
            // The status alone still tells the caller what failed.
        }
        return new ApiError(message, code, String.valueOf(http.code()), null);
    }

    /** The backend's message for the error, the error's own message, or the fallback. */
    public static Single<String> getErrorMessage(Throwable error, String fallback) {
        return Single.fromCallable(() -> {
            ApiError apiError = parseApiError(error);
            if (apiError != null && StringUtils.isNotEmpty(apiError.getMessage())) {
                return apiError.getMessage();
            }
            return StringUtils.isNotEmpty(error.getMessage()) ? error.getMessage() : fallback;
        });
    }

    /** Shown on the main thread, whichever thread calls. */
    public static void showToast(String message, int length) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context(), message, length).show());
    }

    /** Starts the app again: the launcher activity is opened after the delay and this process ends. */
    public static void restartApp(long delayMillis, long exitDelayMillis) {
        Context context = context();
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pending);
        new Handler(Looper.getMainLooper()).postDelayed(() -> System.exit(0), exitDelayMillis);
    }

    /** Sets up what the screens need before they open: the service's notification channel. */
    public static Completable prepareApp() {
        return Completable.fromAction(() -> new NotificationHelper().buildNotification("", ""));
    }

    public static void openStorePage() {
        Context context = context();
        String pkg = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Adds each DNS server; with routing on, also a host route to it so that it is reached through the tunnel. */
    public static void addCustomDns(String[] servers, VpnService.Builder builder, boolean routeThroughVpn) {
        for (String server : servers) {
            String dns = server.trim();
            if (dns.isEmpty()) {
                continue;
            }
            try {
                InetAddress address = InetAddress.getByName(dns);
                builder.addDnsServer(address);
                if (routeThroughVpn) {
                    builder.addRoute(address, address.getAddress().length == 16 ? 128 : 32);
                }
            } catch (IllegalArgumentException | UnknownHostException ignored) {
                // A malformed entry is skipped, the others still apply.
            }
        }
    }

    /** Bytes as "12.3 MB"; a speed gets "/s". */
    public static String formatTraffic(long bytes, boolean speed) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = unit == 0 ? String.format(Locale.ENGLISH, "%d %s", bytes, units[0])
                : String.format(Locale.ENGLISH, "%.1f %s", value, units[unit]);
        return speed ? text + "/s" : text;
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatSeconds(long seconds) {
        long s = Math.max(0, seconds);
        long hours = TimeUnit.SECONDS.toHours(s);
        long minutes = TimeUnit.SECONDS.toMinutes(s) % 60;
        long rest = s % 60;
        return hours > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.ENGLISH, "%02d:%02d", minutes, rest);
    }

    public static String formatMinutes(long minutes) {
        return String.format(Locale.ENGLISH, "%d min", minutes);
    }

    public static String formatMegabytes(long megabytes) {
        return String.format(Locale.ENGLISH, "%d MB", megabytes);
    }

    public static float sp2px(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
