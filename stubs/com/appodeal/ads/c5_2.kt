// Stands in for the Appodeal SDK's native ad request under its renamed name (not served).
package com.appodeal.ads

import com.appodeal.ads.modules.common.internal.adtype.AdType

class c5_2(key: String) : x5_2(AdType.Native, key)
