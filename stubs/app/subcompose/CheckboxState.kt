// Stands in for Compose's renamed slot reuse policy (app.subcompose.CheckboxState).
package app.subcompose

class CheckboxState
