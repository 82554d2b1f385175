// Stands in for Yandex Mobile Ads' AdRequestError (not served): a failed load's code (4 no fill)
// and description.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
