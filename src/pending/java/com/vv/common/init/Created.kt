package com.vv.common.init

import initmanager.InitState

object `InitManagerState$Created` : InitState {

    /**
     * Equality is by type alone, matching the single object instance.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is `InitManagerState$Created`) return false

        return true
    }

    /**
     * Constant hash, consistent with equals since every equal value shares it.
     */
    override fun hashCode(): Int = 89462378

    override fun toString(): String = "Created"
}
