// Stands in for the Appodeal SDK's shared regulator (consent) state (not served).
package com.appodeal.ads.regulator.shared

class SharedRegulator
