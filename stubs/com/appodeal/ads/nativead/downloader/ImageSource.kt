// Stands in for the Appodeal SDK's renamed native-ad image source (not served): a path or an URL.
package com.appodeal.ads.nativead.downloader

interface ImageSource
