package app.branding

import android.content.Context

/**
 * The app's logo: the role of AppResources.getIconResId (app/ui2/AppResources.kt, still pending),
 * which this hands on to once that class is in the build.
 */
fun Context.getIconResId(): Int = if (packageName == "com.cytabex.vpntube") 2131231275 else 2131231276
