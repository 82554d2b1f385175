// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): an ad's zone.
package com.applovin.impl

class v4
