/*
 * Pins down the top-level helpers behind the Compose screens: searches over paragraph lists,
 * cookie Expires parsing, and rounding, formatting and float packing. It also covers inset type
 * positions, list index checks, trimming and point containment. Each test traces small inputs and
 * asserts exact results or the exact exception type.
 */
package app.ui.compose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ComposeScreensHelpersTest {
    private val paragraphs = arrayListOf(
        c2.r_2(0, 5, 0, 2, 0f, 10f),
        c2.r_2(5, 5, 2, 2, 10f, 10f),
        c2.r_2(5, 9, 2, 3, 10f, 20f),
        c2.r_2(9, 12, 3, 4, 20f, 30f),
    )

    @Test
    fun paragraphSearchesFindTheHolderOrANegativeInsertionPoint() {
        val two = listOf(c2.r_2(0, 5), c2.r_2(5, 9))
        assertEquals(1, findParagraphByIndex(7, two))
        assertEquals(-3, findParagraphByIndex(12, two))
        assertEquals(2, findParagraphByLineIndex(2, paragraphs))
        assertEquals(-5, findParagraphByLineIndex(9, paragraphs))
        // Y searches clamp: -1 maps to the first entry and 30 to the last, and an empty list
        // throws.
        assertEquals(0, findParagraphByY(paragraphs, -1f))
        assertEquals(2, findParagraphByY(paragraphs, 15f))
        assertEquals(3, findParagraphByY(paragraphs, 30f))
        assertThrows(NoSuchElementException::class.java) { findParagraphByY(arrayListOf<Any>(), 5f) }
        val seen = mutableListOf<Any?>()
        // Characters 3..9: the empty paragraph is skipped and the one starting at 9 ends the walk.
        forEachParagraphInRange(paragraphs, (3L shl 32) or 9L, seen::add)
        assertEquals(listOf(paragraphs[0], paragraphs[2]), seen)
    }

    @Test
    fun cookieDatesParseInUtcAndRejectMissingOrImpossibleFields() {
        // With true the scan stops at the comma at 2. With false it stops, from 2, at the digit at
        // 4. With no separator left it returns the limit 6.
        assertEquals(2, dateCharacterOffset("ab, 12", 0, 6, true))
        assertEquals(4, dateCharacterOffset("ab, 12", 2, 6, false))
        assertEquals(6, dateCharacterOffset("ab, 12", 4, 6, true))
        val date = "Wed, 21 Oct 2015 07:28:00 GMT"
        assertEquals(1445412480000L, parseExpires(date, date.length))
        val shortYear = "Sun, 06 Nov 94 08:49:37 GMT"
        assertEquals(784111777000L, parseExpires(shortYear, shortYear.length))
        val noTime = "Wed, 21 Oct 2015"
        assertThrows(IllegalArgumentException::class.java) { parseExpires(noTime, noTime.length) }
        val dayThirtyOne = "31 Nov 2015 07:28:00"
        assertThrows(IllegalArgumentException::class.java) { parseExpires(dayThirtyOne, dayThirtyOne.length) }
    }

    @Test
    fun numberHelpersRoundPackAndRejectNaN() {
        // 2.25f is exact in binary, so "2.3" shows that halves round up; NaN and infinities come
        // out as their names.
        assertEquals("2.3", formatOneDecimal(2.25f))
        assertEquals("1.0", formatOneDecimal(1f))
        assertEquals("NaN", formatOneDecimal(Float.NaN))
        assertEquals("-Infinity", formatOneDecimal(Float.NEGATIVE_INFINITY))
        // The first float's bits fill the high half and the second's the low half; -2f differs
        // from 2f only in the sign bit.
        assertEquals(0x3F80000040000000L, packFloats(1f, 2f))
        assertEquals(0x3F800000C0000000L, packFloats(1f, -2f))
        // Halves round toward positive infinity, so -2.5 gives -2, and infinity clamps to
        // Int.MAX_VALUE.
        assertEquals(3, roundToInt(2.5f))
        assertEquals(-2, roundToInt(-2.5f))
        assertEquals(Int.MAX_VALUE, roundToInt(Float.POSITIVE_INFINITY))
        assertEquals(3L, roundToLong(2.5))
        assertThrows(IllegalArgumentException::class.java) { roundToInt(Float.NaN) }
        assertThrows(IllegalArgumentException::class.java) { roundToLong(Double.NaN) }
    }

    @Test
    fun insetTypeIndexIsTheBitPositionOfOneType() {
        // The result is the position of the single set bit; 3 has two set bits and 0 has none.
        assertEquals(0, insetTypeIndex(1))
        assertEquals(6, insetTypeIndex(64))
        assertEquals(9, insetTypeIndex(512))
        assertThrows(IllegalArgumentException::class.java) { insetTypeIndex(3) }
        assertThrows(IllegalArgumentException::class.java) { insetTypeIndex(0) }
    }

    @Test
    fun indexChecksReportOrderBeforeRange() {
        val list = listOf(1, 2, 3)
        checkElementIndex(2, list)
        checkSubListIndexes(list, 3, 3)
        val outside = assertThrows(IndexOutOfBoundsException::class.java) { checkElementIndex(3, list) }
        assertEquals("Index 3 is out of bounds. The list has 3 elements.", outside.message)
        assertThrows(IndexOutOfBoundsException::class.java) { checkElementIndex(-1, list) }
        // Reversed bounds are reported as an argument error before any range check.
        assertThrows(IllegalArgumentException::class.java) { checkSubListIndexes(list, 5, -1) }
        assertThrows(IndexOutOfBoundsException::class.java) { checkSubListIndexes(list, -1, 2) }
        assertThrows(IndexOutOfBoundsException::class.java) { checkSubListIndexes(list, 0, 4) }
    }

    @Test
    fun trimHelpersSkipWhitespaceWithoutCrossingTheirStart() {
        // trimStart stops at the first non-space or at the end; trimEnd stops one past the last
        // non-space but never below its start.
        assertEquals(2, trimStart(0, 5, "  ab "))
        assertEquals(4, trimEnd(2, 5, "  ab "))
        assertEquals(3, trimStart(0, 3, "   "))
        assertEquals(3, trimEnd(3, 3, "   "))
    }

    @Test
    fun containsPointCountsEdgesAndNeverNaN() {
        val rect = b1.d_2(0f, 0f, 10f, 5f)
        assertTrue(containsPoint(rect, 10f, 5f))
        assertTrue(containsPoint(rect, 0f, 0f))
        assertFalse(containsPoint(rect, 10.1f, 1f))
        assertFalse(containsPoint(rect, 1f, -0.1f))
        assertFalse(containsPoint(rect, Float.NaN, 1f))
    }
}
