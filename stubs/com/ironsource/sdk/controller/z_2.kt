// A renamed merged lambda com.ironsource.sdk.controller.z_2, with two roles: the line handler that
// DispatchTask kind 7 hands an OpenVPN process's output to (each line goes to the client's log, and
// the first one marks the process as started), and, for the merged AdBridge, a line of an edit
// command batch that failed (the failed command marked).
package com.ironsource.sdk.controller

import com.vv.ovpn.OvpnProcessClient
import kotlin.jvm.internal.Ref

class z_2(private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (first is Ref.BooleanRef) {
            first.element = true
            (second as OvpnProcessClient).logger.info(value as String)
            return Unit
        }
        return (if (value === first) " > " else "   ") + value
    }
}
