package org.zaldetra.sdk.ads.banner

/** Stands in for the Bidon SDK's banner formats (renamed). */
enum class BannerFormat { Banner, LeaderBoard, MRec, Adaptive }
