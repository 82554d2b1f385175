// Stands in for the Appodeal SDK's renamed shared regulator (consent) source (not served).
package com.appodeal.ads.regulator.shared

class b_2
