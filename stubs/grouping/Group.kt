// Stands in for a renamed library's group of slots (grouping.Group): its length.
package grouping

interface Group {
    val length: Int
}
