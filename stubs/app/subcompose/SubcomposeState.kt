// Stands in for Compose's renamed subcompose layout state (app.subcompose.SubcomposeState).
package app.subcompose

class SubcomposeState
