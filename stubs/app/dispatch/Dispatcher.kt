// kotlinx.coroutines' Dispatchers object under the renamed name that the dispatcher lambdas of
// app/dispatch (DispatcherProvider, DispatcherGetter) take as their holder.
package app.dispatch

typealias Dispatcher = kotlinx.coroutines.Dispatchers
