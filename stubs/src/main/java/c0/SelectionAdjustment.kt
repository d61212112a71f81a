// Stand-in for Compose foundation's internal text selection (Selection, its AnchorInfo, BoundaryFunction and the adjustment's lazies), as the library code kept in this app uses it.
package c0

import a1.x_2
import androidx.datastore.preferences.protobuf.k_2 as SelectableInfo

/** One end of a selection: [a] text direction, [b] offset, [c] selectable id. */
data class o_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Long)

/** A selection from [a] to [b]; [c] when the handles are crossed. */
data class p(@JvmField val a: o_2, @JvmField val b: o_2, @JvmField val c: Boolean)

/** Gives the boundary range around an offset, packed as start in the high 32 bits and end in the low 32. */
fun interface k_2 {
    fun a(info: SelectableInfo, offset: Int): Long
}

/** The line of [offset] in the selectable's layout. */
class t_2(private val info: SelectableInfo, private val offset: Int) : () -> Int {
    override fun invoke(): Int = (info.e as c2.h0_2).e(offset)
}

/** The anchor for [currentOffset] snapped to its word's start or end, whichever is nearer (kept on [currentLine]). */
class s_2(
    private val info: SelectableInfo,
    private val currentOffset: Int,
    private val otherOffset: Int,
    private val layout: x_2,
    private val currentLine: Lazy<Int>,
) : () -> o_2 {
    override fun invoke(): o_2 {
        val text = (info.e as c2.h0_2).layout
        val line = currentLine.value
        val word = text.getWordBoundary(currentOffset)
        val lastLine = text.lineCount - 1
        val start = if (text.getLineForOffset(word.start) == line) word.start else text.getLineStart(minOf(line, lastLine))
        val end = if (text.getLineForOffset(word.end) == line) word.end else text.getLineEnd(minOf(line, lastLine))
        if (start == otherOffset) return info.a(end)
        if (end == otherOffset) return info.a(start)
        val middle = (start + end) / 2
        val crossed = info.b > info.c
        return if (layout.b xor crossed) {
            if (currentOffset <= middle) info.a(start) else info.a(end)
        } else {
            if (currentOffset >= middle) info.a(end) else info.a(start)
        }
    }
}
