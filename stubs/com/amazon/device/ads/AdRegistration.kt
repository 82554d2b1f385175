// Stand-in for Amazon's AdRegistration (the APS SDK is not served).
package com.amazon.device.ads

class AdRegistration
