// kotlinx.coroutines' CoroutineStart under the renamed name coroutinetools.StartMode.
package coroutinetools

typealias StartMode = kotlinx.coroutines.CoroutineStart
