// Stands in for a renamed Compose indicator's scope (the first commit lacks it), which
// `app/state/IndicatorParams` holds.
package app.state

open class IndicatorScope
