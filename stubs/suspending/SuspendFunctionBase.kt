// kotlin's SuspendLambda base under the renamed name suspending.SuspendFunctionBase: a suspend
// block in compiled form (invoked with its continuation).
package suspending

abstract class SuspendFunctionBase : Function1<Any?, Any?>
