// Stand-in for Meta Audience Network's AdSettings (not served): the test devices that the app
// names in debug builds are kept as given.
package com.facebook.ads

object AdSettings {
    private val testDevices = LinkedHashSet<String>()

    @JvmStatic
    fun addTestDevices(devices: Collection<String>) {
        testDevices += devices
    }
}
