package app.banner

/** Stands in for BidMachine's banner sizes (an SDK not served, renamed into app.banner): width and height in dp. */
enum class BannerSize(@JvmField val width: Int, @JvmField val height: Int) {
    Size_320x50(320, 50),
    Size_300x250(300, 250),
    Size_728x90(728, 90),
}
