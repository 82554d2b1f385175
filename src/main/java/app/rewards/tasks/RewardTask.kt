package app.rewards.tasks

import android.content.Context
import android.widget.Toast
import app.rewards.model.RewardKind
import kotlin.coroutines.Continuation

/** The suspend lambda that the reward's close launches (kind 11): shows why the reward failed. */
class RewardTask(
    private val error: Any?,
    private val context: Context,
    private val rewardKind: RewardKind,
    completion: Continuation<*>?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
        return Unit
    }
}
