// kotlinx.coroutines' CoroutineStart under its renamed name.
package concurrency

typealias StartMode = kotlinx.coroutines.CoroutineStart
