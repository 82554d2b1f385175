// Stands in for Appodeal's UMP consent-form holder under its renamed name: c is the loaded form.
package com.appodeal.consent.ump

import com.google.android.ump.ConsentForm

class d_2 {
    @JvmField
    var c: ConsentForm? = null
}
