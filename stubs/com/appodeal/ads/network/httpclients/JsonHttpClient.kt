// Stands in for the Appodeal SDK's JSON HTTP client (not served): its headers and the encodings of
// request and response bodies.
package com.appodeal.ads.network.httpclients

import com.appodeal.ads.network.encoders.RequestEncoder

class JsonHttpClient(
    @JvmField val headers: Map<String, List<String>>,
    @JvmField val requestEncoders: List<RequestEncoder>,
    @JvmField val responseEncoders: List<RequestEncoder>,
)
