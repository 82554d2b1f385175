package app.timeline

/** A focus interaction (Compose's FocusInteraction.Focus role) emitted on the holder's channel. */
class TimelineHandle : TimelineEvent
