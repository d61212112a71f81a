// Stands in for Compose ui-text's internal SegmentFinder: next (c) and previous (d) boundary, and the segment start (h) and end (i) around an offset.
package e2

interface e_2 {
    fun c(offset: Int): Int
    fun d(offset: Int): Int
    fun h(offset: Int): Int
    fun i(offset: Int): Int
}
