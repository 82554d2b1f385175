// Media3's renderer event listeners (video, audio, text and metadata output), as one marker.
package player

interface RendererListener
