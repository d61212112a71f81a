/*
 * Implements Compose Density so that sp and dp conversions go through a FloatConverter, while
 * density and fontScale are only held as plain constructor values.
 */
package unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import fontscale.FloatConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FloatConverter
) : Density {
    override fun TextUnit.toDp(): Dp {
        // Any unit other than Sp, including Em and Unspecified, fails this check with
        // IllegalStateException.
        check(TextUnitType.Sp == type) { "Only Sp can convert to Px" }
        return Dp(converter.convert(value))
    }

    override fun Dp.toSp(): TextUnit {
        return converter.toFloat(value).sp
    }
}
