// Stands in for the Appodeal SDK's network state (not served): whether the device is online.
package com.appodeal.ads.network

enum class NetworkState { Enabled, Disabled }
