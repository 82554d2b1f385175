// The Appodeal SDK's impression-level data under its module package: the stand-in of AdResults.kt.
package com.appodeal.ads.modules.common.internal.adunit

typealias ImpressionLevelData = com.appodeal.ads.ImpressionLevelData
