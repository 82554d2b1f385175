// A renamed merged lambda com.ironsource.sdk.controller.z_2 (not in the first commit), two of its
// roles: the line handler that DispatchTask kind 7 hands an OpenVPN process's output to (each line
// goes to the client's log, and the first one marks the process as started), and an ad SDK's line
// for each edit command of a failed batch, the failed one marked; and (kind 4) the match of a
// snackbar host's listener to a dismissed snackbar.
package com.ironsource.sdk.controller

import com.vv.ovpn.OvpnProcessClient
import kotlin.jvm.internal.Ref

class z_2 private constructor(private val role: Int, private val a: Any?, private val b: Any?) : (Any?) -> Any? {
    constructor(started: Ref.BooleanRef, client: OvpnProcessClient) : this(0, started, client)

    constructor(failedCommand: Any?, owner: Any?) : this(1, failedCommand, owner)

    constructor(dismissal: Any?, kind: Int) : this(kind, dismissal, null)

    override fun invoke(line: Any?): Any? = when (role) {
        0 -> {
            (a as Ref.BooleanRef).element = true
            (b as OvpnProcessClient).logger.info(line as String)
        }
        4 -> line == a
        else -> (if (line === a) " > " else "   ") + line
    }
}
