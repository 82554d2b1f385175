package com.vv.common.init

import java.util.UUID
import initmanager.InitState

/**
 * Equal only when both guid and lockMessage match.
 */
data class `InitManagerState$UserLocked`(
    val guid: UUID,
    val lockMessage: String,
) : InitState {

    override fun toString(): String = "UserLocked(guid=$guid, lockMessage=$lockMessage)"
}
