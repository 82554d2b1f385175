// Stand-in for a compiled suspend lambda of the Appodeal SDK under its renamed name (not served):
// its debug task runs nothing.
package blocks

class SuspendBlock(val owner: Any?, val value: Any?, val completion: Any?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = Unit
}
