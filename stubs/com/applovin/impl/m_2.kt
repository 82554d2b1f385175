// Stand-in for a renamed AppLovin SDK class (AppLovin is not served).
package com.applovin.impl

class m_2
