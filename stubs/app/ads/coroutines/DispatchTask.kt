// Stands in for the merged class app/ads/coroutines/DispatchTask.kt (src/pending: its roles need
// the ads code's session, reward and suspend-task classes) with the constructor that
// DefinitionLambda kind 11 calls for a preview's connect button (GUIDE decision 11). Its task body
// (kind 13, the VPN session's start) needs those classes, so the stand-in's task runs nothing.
package app.ads.coroutines

class DispatchTask(val args: Any?, val secondArg: Any?, val thirdArg: Any?, val taskId: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
