// Stand-in for the AppLovin SDK's core under its renamed name (AppLovin is not served).
package com.applovin.impl.sdk

class k_2
