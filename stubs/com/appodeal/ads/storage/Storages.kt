// The Appodeal SDK's key-value storages under their renamed names (not served), plain: b_2 a
// storage, m_2 the session store (b its one instance, a its key-value storage).
package com.appodeal.ads.storage

class b_2

class m_2 private constructor() {
    /** Its key-value storage. */
    lateinit var a: j

    companion object {
        @JvmField
        val b = m_2()
    }
}
