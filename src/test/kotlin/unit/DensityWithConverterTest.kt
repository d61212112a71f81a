/*
 * Checks a Density that sends sp conversions through a FontScaleConverter table instead of a fixed
 * scale, and refuses em.
 */
package unit

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import fontscale.FontScaleConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DensityWithConverterTest {
    /**
     * The table maps 10→15 and 20→25 (sp to dp); 15 sp gives 20 dp, halfway between rows, and not
     * 15 × 1.5.
     */
    private val density = DensityWithConverter(2f, 1.5f,
        FontScaleConverter(floatArrayOf(10f, 20f), floatArrayOf(15f, 25f)))

    @Test
    fun convertsThroughTheConverterAndOnlyFromSp() {
        with(density) {
            assertEquals(15f, 10.sp.toDp().value, 0.001f)
            assertEquals(20f, 15.sp.toDp().value, 0.001f)
            assertEquals(20f, 25.dp.toSp().value, 0.001f)
            // em has no absolute size, so toDp throws IllegalStateException.
            val error = assertThrows(IllegalStateException::class.java) { 1.em.toDp() }
            assertEquals("Only Sp can convert to Px", error.message)
        }
    }
}
