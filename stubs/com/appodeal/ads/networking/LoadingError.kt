// Stands in for the Appodeal SDK's load failure reasons (not served) under the package that the
// network adapters name.
package com.appodeal.ads.networking

enum class LoadingError { NoFill, InternalError, IncorrectAdunit, ConnectionError, TimeoutError, InvalidAssets, SdkVersionNotSupported, RequestError }
