// Stands in for the Mintegral SDK's native campaign (not served): its texts, icon and rating.
package com.mbridge.msdk.out

class Campaign(val appName: String, val appDesc: String, val adCall: String, val iconUrl: String, val rating: Double)
