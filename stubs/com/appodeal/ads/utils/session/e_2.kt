// The Appodeal SDK's session manager under its renamed name
// com.appodeal.ads.utils.session.e_2 (not in the first commit): f() the current session, if any, whose
// data (b) holds its id (b).
package com.appodeal.ads.utils.session

class e_2 {
    @JvmField var current: Session? = null

    fun f(): Session? = current

    class Session(@JvmField val b: SessionData?)

    class SessionData(@JvmField val b: String?)
}
