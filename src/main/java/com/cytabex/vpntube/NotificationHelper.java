/*
 * Builds and posts the VPN service's notifications on one low-importance channel. manager()
 * fetches the NotificationManager and, from Android O on, creates the channel on every call.
 * builder() gives each notification the same warning icon and a tap that opens MainActivity. The
 * instance methods serve the service, while showDialog is static.
 */
package com.cytabex.vpntube;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The VPN service's notifications: the foreground one (id 177, built here and posted by the
 * service), the usage one shown while connected (179) and the notice of a stop for a spent limit
 * (178, cancelled when the next connection is up).
 */
public class NotificationHelper {
    static final String CHANNEL_ID = "vpn_service";
    private static final int USAGE_ID = 179;
    private static final int NOTICE_ID = 178;

    private static NotificationManager manager() {
        Context context = App.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one that already exists keeps it, so calling
        // this before each post makes sure the channel is there before the first notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    private static Notification.Builder builder(String title, String text) {
        Context context = App.getContext();
        // Before O the builder takes no channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        Intent open = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE is required when targeting Android 12 and later. The same request code
        // and intent mean every notification here shares one PendingIntent.
        return builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
    }

    public String getConnectingText() {
        return App.getContext().getString(R.string.connect_status_connecting);
    }

    public Notification buildNotification(String text, String title) {
        // Called only for the channel side effect, since the service posts the returned
        // notification itself.
        manager();
        return builder(title, text).setOngoing(true).build();
    }

    public void show() {
        // For example, country "de" gives the Connected_to string followed by " DE". toUpperCase
        // uses the default locale.
        String title = App.getContext().getString(R.string.Connected_to) + " " + Config.getCountryCode().toUpperCase();
        manager().notify(USAGE_ID, builder(title, Config.getServerIp()).setOngoing(true).build());
    }

    public void hide() {
        manager().cancel(USAGE_ID);
    }

    public static void showDialog(String title, String message) {
        // Auto-cancel removes the notice on a tap. Reusing NOTICE_ID replaces an earlier notice
        // instead of stacking them.
        manager().notify(NOTICE_ID, builder(title, message).setAutoCancel(true).build());
    }
}
