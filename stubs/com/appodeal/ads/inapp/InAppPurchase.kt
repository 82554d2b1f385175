// Stands in for the Appodeal SDK's in-app purchase (not served): its price and currency as the app
// reports them.
package com.appodeal.ads.inapp

class InAppPurchase(private val price: String, private val currency: String) {
    fun getPrice(): String = price

    fun getCurrency(): String = currency
}
