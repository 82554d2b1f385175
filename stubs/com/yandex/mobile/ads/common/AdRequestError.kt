// Stands in for Yandex Mobile Ads' AdRequestError (not served): a code and its description.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
