// kotlin-metadata's binary version (its numbers, major first) under its renamed name yq.a_2.
package yq

class a_2(vararg numbers: Int) {
    @JvmField val a: IntArray = numbers
}
