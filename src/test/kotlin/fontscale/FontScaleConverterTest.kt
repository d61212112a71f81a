/*
 * Checks a table-driven sp-to-dp converter: linear lookup between table rows in both directions,
 * its behaviour below, past and under zero, and its equality, hash, text form and constructor
 * checks.
 */
package fontscale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FontScaleConverterTest {
    /**
     * The table maps 8→12, 10→15 and 20→20 (sp to dp); the worked cases below read from it.
     */
    private val converter = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(12f, 15f, 20f))

    @Test
    fun interpolatesBetweenTableEntriesBothWays() {
        assertEquals(15f, converter.convertSpToDp(10f), 0.001f)
        // 15 sp lies halfway between the rows 10 and 20, so the dp lies halfway between 15 and 20:
        // 17.5.
        assertEquals(17.5f, converter.convertSpToDp(15f), 0.001f)
        // Below the table it runs from 0, past it keeps the last ratio, and the sign is kept.
        assertEquals(6f, converter.convertSpToDp(4f), 0.001f)
        // Past 20 the last ratio, 20/20 = 1, holds, so 40 stays 40; below 8 the line runs from 0
        // to (8, 12), so 4 sp gives 6 dp.
        assertEquals(40f, converter.convertSpToDp(40f), 0.001f)
        // -10 is looked up as 10, giving 15, and the sign is put back.
        assertEquals(-15f, converter.convertSpToDp(-10f), 0.001f)
        // The reverse lookup reads the same rows the other way: 15 dp gives 10 sp.
        assertEquals(10f, converter.convertDpToSp(15f), 0.001f)
    }

    @Test
    fun equalsByTableContentAndRejectsBadTables() {
        val same = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(12f, 15f, 20f))
        assertEquals(converter, same)
        assertEquals(converter.hashCode(), same.hashCode())
        assertNotEquals(converter, FontScaleConverter(floatArrayOf(8f), floatArrayOf(12f)))
        assertEquals("FontScaleConverter{fromSpValues=[8.0], toDpValues=[12.0]}",
            FontScaleConverter(floatArrayOf(8f), floatArrayOf(12f)).toString())
        // Tables of unequal length, or empty ones, make the constructor throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverter(floatArrayOf(1f), floatArrayOf()) }
        assertThrows(IllegalArgumentException::class.java) { FontScaleConverter(floatArrayOf(), floatArrayOf()) }
    }
}
