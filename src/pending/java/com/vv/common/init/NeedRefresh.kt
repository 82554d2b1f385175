package com.vv.common.init

import initmanager.InitState

/**
 * Data-free state; type equality and a fixed hash make every reference compare equal.
 */
object `InitManagerState$NeedRefresh` : InitState {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is `InitManagerState$NeedRefresh`) return false

        return true
    }

    override fun hashCode(): Int = -1104546841

    override fun toString(): String = "NeedRefresh"
}
