// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): a consent flow's data.
package com.applovin.impl

class d2_2
