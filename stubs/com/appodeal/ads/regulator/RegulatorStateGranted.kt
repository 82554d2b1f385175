// Stands in for the Appodeal SDK's regulator state "consent granted" (not served).
package com.appodeal.ads.regulator

object RegulatorStateGranted : RegulatorState
