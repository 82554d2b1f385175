/*
 * Routes a URI load result to its PlaybackController: errors fail the controller directly, while a
 * success posts a type 1 TaskRunner that sets the Uri as the source and starts playback.
 */
package app.dispatch3

import android.net.Uri
import ad.display.AdLoadRequest
import ads.FirebaseIdProvider
import app.image.UriResultListener
import playback.PlaybackController

public class UriCallback(@JvmField val owner: PlaybackController) : UriResultListener {

    override fun onError(g0: AdLoadRequest) {
        owner.fail(g0)
    }

    override fun onSuccess(uri: Any?) {
        val fileUri = uri as Uri
        FirebaseIdProvider.post(TaskRunner(1, owner, fileUri))
    }
}
