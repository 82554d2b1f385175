/*
 * Builds a VPN service helper chosen by tag: 0 gives a notification helper, any other tag a job
 * holder bound to the service scope.
 */
package app.vpn2

import app.vpn.ScopedJobHolder
import app.vpn.VpnNotificationHelper

class DependencyFactory(private val owner: BaseVpnService, private val __tag: Int) : Function0<Any> {

    override fun invoke(): Any = when (__tag) {
        0 -> VpnNotificationHelper(owner.applicationContext)
        else -> ScopedJobHolder(owner.scope)
    }
}
