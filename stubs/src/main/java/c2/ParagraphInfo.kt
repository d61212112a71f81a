// Stands in for Compose ui-text's internal ParagraphInfo (r_2) and the TextRange bounds (j0_2) that its searches read.
package c2

/** One paragraph: chars [b, c), lines [d, e), and its top f and bottom g. */
class r_2(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int = 0,
    @JvmField val e: Int = 0,
    @JvmField val f: Float = 0f,
    @JvmField val g: Float = 0f,
)

/** A text range packed as start in the high 32 bits and end in the low 32. */
object j0_2 {
    fun e(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())
    fun d(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())
}
