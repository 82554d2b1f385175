// kotlin's Lazy under the renamed name app.util.types.p_2, a type that Java code can name (the first
// commit's SynchronizedLazy implements it).
package app.util.types

interface p_2<out T> : Lazy<T>
