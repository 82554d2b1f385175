package app.timeline

/** The end of a focus interaction (FocusInteraction.Unfocus role): the handle it ends. */
class TimelineWrapper(val handle: TimelineHandle) : TimelineEvent
