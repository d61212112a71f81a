// Short name for Compose ui-unit's table lookup for font scaling, pointed at its public FontScaleConverterTable.
package mathutil

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable

object Interpolation {
    /** Maps value from the sorted [from] table onto [to], as FontScaleConverterTable does. */
    fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float = FontScaleConverterTable(from, to).convertSpToDp(value)
}
