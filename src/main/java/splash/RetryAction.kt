package splash

import android.app.Activity

/** The splash error's retry: starts the init again. */
class RetryAction {
    fun run(viewModel: SplashViewModel, activity: Activity) = viewModel.start(activity)
}
