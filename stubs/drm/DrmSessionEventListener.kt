// Media3's DrmSessionEventListener: no DRM session event is reported here.
package drm

interface DrmSessionEventListener
