/*
 * Closed set of reward kinds, each tagged with a fixed integer id.
 */
package com.vv.common.util

sealed class RewardType(val typeId: Int) {

    object Time: RewardType(typeId = 1)

    object Traffic: RewardType(typeId = 2)
}
