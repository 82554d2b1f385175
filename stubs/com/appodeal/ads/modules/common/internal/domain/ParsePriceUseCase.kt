// Stands in for the Appodeal SDK's price parser (not served): a price text as a number.
package com.appodeal.ads.modules.common.internal.domain

class ParsePriceUseCase {
    /** The price as a number, or null when it is not one (a currency symbol or separators left in). */
    operator fun invoke(price: String, currency: String): Double? = price.trim().toDoubleOrNull()
}
