// kotlinx.coroutines' CoroutineDispatcher under its renamed name kotlinx.coroutines.c_2.
package kotlinx.coroutines

typealias c_2 = CoroutineDispatcher
