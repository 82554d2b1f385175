/*
 * Shows the session-end countdown as dialogs; one shared instance keeps the tick count, and both
 * methods are synchronized so the count and its dialog stay in step.
 */
package com.cytabex.vpntube.util;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.NotificationHelper;
import com.cytabex.vpntube.R;

/** Tells the user that the session's time is running out: a countdown, then the end. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private int ticks;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyTick() {
        ticks++;
        // Formats 4 minus the new count: the first tick shows 3, the second 2.
        NotificationHelper.showDialog(App.getContext().getString(R.string.premium_snackbar_remaining_time_title),
                App.getContext().getString(R.string.old_session_ends_in, 4 - ticks));
    }

    public synchronized void notifyFinished() {
        // Resets the count, so the next countdown starts again at 3.
        ticks = 0;
        NotificationHelper.showDialog(App.getContext().getString(R.string.premium_snackbar_remaining_time_title),
                App.getContext().getString(R.string.premium_snackbar_remaining_time_message));
    }
}
