package ads6

import com.vv.common.init.InitManagerState
import kotlinx.coroutines.flow.update
import app.bootstrap.AppContext
import com.cytabex.vpntube.R

// stage selects which loading step is published; the last stage runs the owner task instead
class LoadingStepper(
    val stage: Int,
    val owner: Any,
) : suspend () -> Any? {
    /**
     * Stages 0–3 cast owner to AdInitObserver and return Unit. Any other stage needs owner to be a
     * TaskRunner (a () -> Any?), or the cast throws ClassCastException.
     */
    override suspend fun invoke(): Any? {
        return when (stage) {
            0 -> {
                val loadingMessage = AppContext.app.getString(R.string.loading_screen_loading_configs)
                (owner as AdInitObserver).initState.update { InitManagerState.Loading(loadingMessage, 0.75f) }
            }

            1 -> {
                (owner as AdInitObserver).initState.update { InitManagerState.Loading("Done!", 1f) }
            }

            2 -> {
                (owner as AdInitObserver).initState.update {
                    val loadingMessage = AppContext.app.getString(R.string.loading_screen_playing_done)
                    InitManagerState.Loading(loadingMessage, 1f)
                }
            }

            3 -> {
                (owner as AdInitObserver).initState.update {
                    val loadingMessage = AppContext.app.getString(R.string.loading_screen_initialization)
                    // Progress 0.35 is below stage 0's 0.75, so this moves the bar back if it
                    // follows a later step.
                    InitManagerState.Loading(loadingMessage, 0.35f)
                }
            }

            else -> (owner as () -> Any?).invoke()
        }
    }
}
