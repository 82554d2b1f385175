// Stands in for the Appodeal SDK's price parser (not served); nothing calls it here.
package com.appodeal.ads.modules.common.internal.domain

class ParsePriceUseCase
