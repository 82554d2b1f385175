// A renamed merged lambda com.ironsource.sdk.controller.z_2: the line handler that DispatchTask
// kind 7 hands an OpenVPN process's output to; each line goes to the client's log, and the first
// one marks the process as started.
package com.ironsource.sdk.controller

import com.vv.ovpn.OvpnProcessClient
import kotlin.jvm.internal.Ref

class z_2(private val started: Ref.BooleanRef, private val client: OvpnProcessClient) : (String) -> Unit {
    override fun invoke(line: String) {
        started.element = true
        client.logger.info(line)
    }
}
