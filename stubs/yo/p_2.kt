// kotlin's Lazy under the renamed name yo.p_2, as Java callers name it.
package yo

interface p_2 : Lazy<Any?>
