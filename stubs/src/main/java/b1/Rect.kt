// Stand-in for Compose ui-geometry's Rect under the short member names the library code kept in this app uses.
package b1

/** A rectangle: [a_3] left, [b] top, [c] right, [d] bottom. */
data class d_2(@JvmField val a_3: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    /** The overlap with [other] (empty when they do not meet). */
    fun d(other: d_2): d_2 = d_2(maxOf(a_3, other.a_3), maxOf(b, other.b), minOf(c, other.c), minOf(d, other.d))
}
