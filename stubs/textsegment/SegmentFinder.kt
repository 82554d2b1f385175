// Stands in for Compose's SegmentFinder (text word segments) under its renamed name.
package textsegment

interface SegmentFinder {
    fun previousStartBoundary(offset: Int): Int
    fun previousEndBoundary(offset: Int): Int
    fun nextStartBoundary(offset: Int): Int
    fun nextEndBoundary(offset: Int): Int
}
