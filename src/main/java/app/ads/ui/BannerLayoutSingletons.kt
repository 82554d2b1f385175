package app.ads.ui

/** The fixed labels of BannerLayoutContent's two-button row (ComposeLambda's text labels 20 and 21). */
object BannerLayoutSingletons {
    @JvmField
    val firstButtonLabel = o1.c_2(0, ComposeLambda(20), false)

    @JvmField
    val secondButtonLabel = o1.c_2(0, ComposeLambda(21), false)
}
