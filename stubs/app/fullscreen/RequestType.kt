// Stands in for an ad SDK's request type, which the first commit lacks: the kinds of ad request
// that `app/fullscreen`'s switch maps sort into banner and fullscreen requests.
package app.fullscreen

enum class RequestType { BANNER_GET, INTERSTITIAL_GET, REWARDED_GET, PREFETCH }
