// Stand-in for a renamed myTarget SDK class (myTarget is not served): a load error text.
package com.my.target

class m_2(@JvmField val message: String = "")
