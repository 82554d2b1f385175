// kotlin's internal UNINITIALIZED_VALUE marker (LazyJVM) under the renamed package of the stdlib
// copy app/util/types/SynchronizedLazy: the value slot before the initializer has run.
package app.util.types

internal object UNINITIALIZED_VALUE
