// Stands in for the Appodeal SDK's renamed native media loader (not served): its downloader, made on first use.
package com.appodeal.ads.nativead.downloader

class d_2(@JvmField val c: Lazy<j>)
