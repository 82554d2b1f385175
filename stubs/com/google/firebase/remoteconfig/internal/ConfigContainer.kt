// Stand-in for Firebase Remote Config's ConfigContainer (not served): when it was fetched.
package com.google.firebase.remoteconfig.internal

class ConfigContainer(val fetchTime: Long = 0L)
