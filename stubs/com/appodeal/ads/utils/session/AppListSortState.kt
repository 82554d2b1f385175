// Stands in for the Appodeal SDK's session state under its renamed name (not served).
package com.appodeal.ads.utils.session

enum class AppListSortState { Started, NeedToStartNew }
