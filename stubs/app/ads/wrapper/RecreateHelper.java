// Stand-in for androidx.core's ActivityRecreator fields under their renamed name (androidx.core is
// not served): the main handler and the framework members that a recreate before API 28 looks up
// (null when absent).
package app.ads.wrapper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field("mToken");
    public static final Field mainThreadField = field("mMainThread");
    public static final Method relaunchMethod = null;
    public static final Method stopMethod = null;
    public static final Method fallbackStopMethod = null;

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
