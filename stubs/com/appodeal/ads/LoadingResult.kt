// Stands in for the Appodeal SDK's LoadingResult (not served): how an ad load ended.
package com.appodeal.ads

enum class LoadingResult {
    Successful, NoFill, TimeOutReached, Exception, UndefinedAdapter, IncorrectAdunit,
    InvalidAssets, Unrecognized, Canceled, IncorrectCreative,
}
