// Stands in for the Appodeal SDK's regulator (consent) state (not served).
package com.appodeal.ads.regulator

interface RegulatorState
