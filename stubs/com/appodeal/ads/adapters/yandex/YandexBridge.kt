// Stands in for the Appodeal SDK's Yandex adapter bridge (not served).
package com.appodeal.ads.adapters.yandex

class YandexBridge
