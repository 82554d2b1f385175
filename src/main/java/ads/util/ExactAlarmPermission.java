/*
 * Reports whether the app may schedule exact alarms, treating devices below API 31 as always
 * allowed.
 */
package ads.util;

import android.app.AlarmManager;
import android.os.Build;

import app.di.ProviderFactory;

public abstract class ExactAlarmPermission {
    public static final yo.p_2 alarmManager = um.a_2.S(new ProviderFactory(5));

    public static boolean canScheduleExactAlarms2() {
        // canScheduleExactAlarms only exists from API 31, so older devices return before it is
        // called.
        if (Build.VERSION.SDK_INT < 31) return true;
        AlarmManager alarmManager = (AlarmManager) ExactAlarmPermission.alarmManager.getValue();
        return alarmManager.canScheduleExactAlarms();
    }
}
