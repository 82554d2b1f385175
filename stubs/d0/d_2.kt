// Compose foundation's HoverInteraction.Enter under its renamed name (an interaction, like the press events of
// app.timeline), which app/datastore/ScopedFlowCollector counts.
package d0

class d_2 : app.timeline.TimelineEvent
