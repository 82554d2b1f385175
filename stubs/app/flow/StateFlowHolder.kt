// Stands in for Compose's renamed nearest-range state (app.flow.StateFlowHolder): the range of item
// indexes near the visible ones.
package app.flow

class StateFlowHolder(@JvmField var value: IntRange)
