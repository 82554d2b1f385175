// Holds the tunnel-callback role (tag 28) of the first commit's merged class
// io/sentry/internal/debugmeta/c_2 (still in src/pending: its other roles need ad SDKs, Sentry,
// protobuf and UI classes, and its tag-28 bodies name service members of another version), under
// the names its callers use: m, the tunnel has ended. It goes when that class comes in.
package io.sentry.internal.debugmeta

import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.launch

class c_2(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?
) {

    constructor(service: MyVpnService) : this(28, service, service)

    /** The tunnel has ended: the service closes the session with the reason it was given. */
    fun m() {
        val service = c as MyVpnService
        service.scope.launch { service.stopTunnel(service.profile) }
    }
}
