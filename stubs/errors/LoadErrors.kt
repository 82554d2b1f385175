// Stands in for the Appodeal Yandex adapter's error mapping under its renamed name: Yandex's
// no-fill code (4) is a no fill, any other failure an internal error.
package errors

import com.appodeal.ads.networking.LoadingError
import com.yandex.mobile.ads.common.AdRequestError

object LoadErrors {
    fun fromYandex(error: AdRequestError): LoadingError = if (error.code == 4) LoadingError.NoFill else LoadingError.InternalError
}
