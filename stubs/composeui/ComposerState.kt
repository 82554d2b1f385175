// Stands in for a renamed Compose internal (the first commit lacks it): the state that
// `app/state`'s indicator lambdas and parameters hold and hand on.
package composeui

open class ComposerState
