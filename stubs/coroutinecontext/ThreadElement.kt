// kotlinx.coroutines' ThreadContextElement under the renamed name coroutinecontext.ThreadElement.
package coroutinecontext

typealias ThreadElement = kotlinx.coroutines.ThreadContextElement<*>
