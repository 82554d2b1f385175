/*
 * Immutable loading-screen input: a status message and a progress fraction.
 */
package app.lambda2

data class Loading(
    val stateMsg: String,
    val progress: Float
)
