package events

/** An app event that the home's view model takes (EventSink.events). */
open class AppEvent
