package app.actions

/**
 * The compiled suspend lambda SuspendTaskLambda under the name VpnFunctionAdapter gives it: its job
 * 18, launched when a holder gains focus, brings the holder into view.
 */
typealias ActionTask = SuspendTaskLambda<Unit>
