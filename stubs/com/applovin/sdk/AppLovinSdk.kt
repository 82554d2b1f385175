// Stand-in for the AppLovin SDK's entry (AppLovin is not served): its start listener.
package com.applovin.sdk

class AppLovinSdk {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }
}
