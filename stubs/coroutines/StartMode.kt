// kotlinx.coroutines' CoroutineStart under the renamed name coroutines.StartMode.
package coroutines

typealias StartMode = kotlinx.coroutines.CoroutineStart
