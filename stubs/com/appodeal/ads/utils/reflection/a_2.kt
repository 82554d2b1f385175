// Stand-in for the Appodeal SDK's consent form provider under its renamed name (not served): no
// consent form is served.
package com.appodeal.ads.utils.reflection

import android.content.Context

class a_2 {
    fun a(context: Context): Result<Any> = Result.failure(IllegalStateException("No consent form"))
}
