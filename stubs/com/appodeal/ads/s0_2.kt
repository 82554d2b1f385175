// Stands in for the Appodeal SDK's view ad object under its renamed name (not served).
package com.appodeal.ads

class s0_2(network: Any?, info: Info, demand: Demand?) : d5_2(network, info, demand)
