// Stand-in for Compose ui-text's TextLayoutResult under the short member names the selection fragments call, reading a real TextLayoutResult.
package c2

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

class h0_2(@JvmField val layout: TextLayoutResult) {
    fun a(offset: Int): ResolvedTextDirection = layout.getBidiRunDirection(offset)
    fun e(offset: Int): Int = layout.getLineForOffset(offset)

    /** The word boundary at [offset], packed as start in the high 32 bits and end in the low 32. */
    fun k(offset: Int): Long =
        layout.getWordBoundary(offset).let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xffffffffL) }
}
