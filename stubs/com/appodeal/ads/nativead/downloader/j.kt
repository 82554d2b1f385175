// Stands in for the Appodeal SDK's renamed native media downloader (not served): its context.
package com.appodeal.ads.nativead.downloader

import android.content.Context

class j(@JvmField val a: Context)
