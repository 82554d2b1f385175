// Compose foundation's Orientation under its renamed name app.ads.coroutines.e2_2.
package app.ads.coroutines

enum class e2_2 { Vertical, Horizontal }
