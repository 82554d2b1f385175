// Stand-in for the AppLovin SDK's configuration (AppLovin is not served).
package com.applovin.sdk

class AppLovinSdkConfiguration
