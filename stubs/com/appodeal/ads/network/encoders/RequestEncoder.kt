// Stands in for the Appodeal SDK's request body encodings (not served).
package com.appodeal.ads.network.encoders

enum class RequestEncoder { GZIP, BASE64 }
