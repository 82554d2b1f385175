// Compose foundation's FocusInteraction.Focus under its renamed name (an interaction, like the press events of
// app.timeline), which app/datastore/ScopedFlowCollector counts.
package d0

class f_2 : app.timeline.TimelineEvent
