// Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver under its renamed name.
package completers

fun interface FutureResolver<T> {
    fun attachCompleter(completer: FutureCompleter<T>): Any?
}
