// Stands in for an ad SDK's renamed video request type (ad.measurement.VideoType).
package ad.measurement

enum class VideoType {
    NORMAL
}
