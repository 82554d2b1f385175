// Stands in for a renamed Compose indicator's configuration (the first commit lacks it), which
// `app/state/IndicatorParams` holds.
package app.state

open class IndicatorConfig
