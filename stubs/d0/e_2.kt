// Compose foundation's HoverInteraction.Exit under its renamed name (an interaction, like the press events of
// app.timeline), which app/datastore/ScopedFlowCollector counts.
package d0

class e_2 : app.timeline.TimelineEvent
