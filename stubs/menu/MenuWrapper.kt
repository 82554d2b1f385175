package menu

/*
 * Stands in for appcompat's MenuWrapperICS: a platform Menu over a compat one.
 */

import android.content.Context
import android.view.Menu

class MenuWrapper(@JvmField val context: Context, @JvmField val wrapped: CompatMenu) : Menu by wrapped
