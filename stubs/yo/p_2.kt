// kotlin's Lazy under the renamed name yo.p_2, a type that Java code can name.
package yo

interface p_2<out T> : Lazy<T>
