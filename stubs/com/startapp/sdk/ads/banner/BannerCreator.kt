// Stand-in for Start.io's BannerCreator (the Start.io SDK is not served).
package com.startapp.sdk.ads.banner

class BannerCreator
