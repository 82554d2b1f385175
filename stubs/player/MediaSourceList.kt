// Media3's MediaSourceList: the handler on which its children's events are posted.
package player

class MediaSourceList(@JvmField val eventHandler: util.HandlerWrapper)
