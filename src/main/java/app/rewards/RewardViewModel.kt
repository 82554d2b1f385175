package app.rewards

import androidx.lifecycle.ViewModel
import app.logging.Logger2

/**
 * The rewarded ad's state between the reward and the ad's close: the value granted last, or the
 * error that the grant ended in. The close callback (DispatchTask kind 14) reports one of them and
 * clears both.
 */
class RewardViewModel : ViewModel() {
    var rewardValueError: Any? = null
    var lastRewardValue: Long? = null

    companion object {
        @JvmField
        val logger = Logger2(tag = "RewardViewModel")
    }
}
