package com.vv.common.init

import initmanager.InitState
import neterror.NetError

/**
 * Generated equals and hashCode compare netError only.
 */
data class `InitManagerState$ErrorState`(val netError: NetError) : InitState {

    override fun toString(): String = "ErrorState(netError=$netError)"
}
