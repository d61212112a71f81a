// Short member names for Compose ui-unit's FontScaleConverter, pointed at its public methods.
package unit

import fontscale.FloatConverter

fun FloatConverter.convert(spValue: Float): Float = convertSpToDp(spValue)
fun FloatConverter.toFloat(dpValue: Float): Float = convertDpToSp(dpValue)
