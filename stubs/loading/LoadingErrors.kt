// The Appodeal Yandex adapter's mapping of a Yandex request error to a loading error (not in the
// first commit): here every request error is reported as no fill.
package loading

import com.appodeal.ads.networking.LoadingError
import com.yandex.mobile.ads.common.AdRequestError

object LoadingErrors {
    @JvmStatic
    fun fromRequestError(error: AdRequestError): LoadingError = LoadingError.NoFill
}
