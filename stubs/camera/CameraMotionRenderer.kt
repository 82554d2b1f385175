// Media3's CameraMotionRenderer (track type 6).
package camera

class CameraMotionRenderer : player.Renderer(6)
