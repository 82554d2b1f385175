// Stand-in for the Appodeal SDK's load errors (not served).
package com.appodeal.ads.networking

enum class LoadingError { IncorrectAdunit, InternalError }
