package app.rewards.model

/** A reward's kind (traffic or time): the app's RewardType. */
typealias RewardKind = com.vv.common.util.RewardType
