// Compose's default indication node as SuspendTaskLambda job 17 names it (app.ui6.ScreenHost): the
// node (w_2, whose pressed, focused and hovered flags the interaction collector sets) with the
// interaction source whose interactions it collects (state.values).
package app.ui6

import app.timeline.TimelineEvent
import kotlinx.coroutines.flow.Flow

class ScreenHost(@JvmField val state: State) : w_2() {
    /** The interaction source: the flow of its interactions. */
    class State(@JvmField val values: Flow<TimelineEvent>)
}
