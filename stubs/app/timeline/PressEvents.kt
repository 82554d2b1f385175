// Stand in for Compose foundation's Interaction and PressInteraction (Press, Release, Cancel)
// under their renamed names in app.timeline, which EventChannel and finishPress use.
package app.timeline

interface TimelineEvent

interface PressEvent : TimelineEvent

class PressStart(val x: Float = 0f, val y: Float = 0f) : PressEvent

class PressRelease(val press: PressStart) : PressEvent

class PressCancel(val press: PressStart) : PressEvent
