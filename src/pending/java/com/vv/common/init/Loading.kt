package com.vv.common.init

import initmanager.InitState

/**
 * progress has no range check here, and equality covers both fields.
 */
data class `InitManagerState$Loading`(
    val statusMsg: String,
    val progress: Float,
) : InitState {

    override fun toString(): String = "Loading(statusMsg=$statusMsg, progress=$progress)"
}
