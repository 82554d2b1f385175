// Stand-in for the Appodeal SDK's protobuf Device message (not served): its connection types.
package com.appodeal.ads.api

class Device {
    enum class ConnectionType { CONNECTIONTYPE_UNKNOWN, ETHERNET, WIFI, MOBILE_UNKNOWN, MOBILE_2G, MOBILE_3G, MOBILE_4G }
}
