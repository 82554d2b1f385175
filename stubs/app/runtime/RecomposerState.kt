// Compose runtime's Recomposer.State under the renamed name app.runtime.RecomposerState, in its
// order: a state compares below another that it precedes.
package app.runtime

enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactiveNoPendingWork, Idle, PendingWork }
