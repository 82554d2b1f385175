// An ad SDK's image and media sources under its renamed names: an image given inline as Base64
// text, and a media file given by URL with how it plays (preloaded or streamed).
package ad.display

class Base64Source(@JvmField val base64: String)

class UrlSource2(@JvmField val url: String, @JvmField val mode: PlayMode)
