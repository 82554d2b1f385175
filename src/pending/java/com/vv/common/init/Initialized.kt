package com.vv.common.init

import initmanager.InitState

/**
 * Data-free state; type equality and a fixed hash make every reference compare equal.
 */
object `InitManagerState$Initialized` : InitState {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is `InitManagerState$Initialized`) return false

        return true
    }

    override fun hashCode(): Int = -174543530

    override fun toString(): String = "Initialized"
}
