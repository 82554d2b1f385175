// Stands in for an AppLovin SDK internal under its renamed name p7_2: an entry with an order value.
package com.applovin.impl

class p7_2(@JvmField val order: Int)
