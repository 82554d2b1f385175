// Stands in for an ad SDK's creative-rendering engine's playback state under the renamed name
// ad.display.PlaybackState, which its event handler (app/ads/AdEventHandler) is handed; the built code
// reads none of its members.
package ad.display

class PlaybackState
