// Stands in for a renamed library's growable array (c_2 tag 26 keeps one).
package arrays

class GrowableArray(capacity: Int) {
    val items = ArrayList<Any?>(capacity)
}
