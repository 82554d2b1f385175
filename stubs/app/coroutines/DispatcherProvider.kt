// The dispatcher lambdas of app.dispatch.DispatcherProvider under a second renamed name.
package app.coroutines

typealias DispatcherProvider = app.dispatch.DispatcherProvider
