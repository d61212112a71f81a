/*
 * Clamps a float into min..max; coerceIn throws when min exceeds max.
 */
package app.util

object MathUtil {
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
