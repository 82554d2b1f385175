package app.util

import android.content.Context
import android.graphics.drawable.Drawable

/** The app's own icon, as the package manager has it. */
fun getAppIcon(context: Context): Drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
