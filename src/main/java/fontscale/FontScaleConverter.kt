/*
 * Converts between sp and dp values by interpolating over two paired lookup tables. The tables
 * must have equal, nonzero length, which is checked at construction. One pair of arrays serves
 * both directions, with the arrays swapping roles as keys and values. Equality and hashing go by
 * array contents, not identity.
 */
package fontscale

import mathutil.Interpolation

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FloatConverter {
    override fun convertDpToSp(dpValue: Float): Float {
        return Interpolation.interpolate(dpValue, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(spValue: Float): Float {
        return Interpolation.interpolate(spValue, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        // Two converters built from separate arrays with the same numbers compare equal.
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        // Combines both content hashes with the usual 31 multiplier, so converters that are equal
        // by content hash alike.
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}" +
                ", toDpValues=${toDpValues.contentToString()}" +
                "}"
    }

    init {
        // Both conversions read the arrays as pairs, so a length mismatch or an empty table throws
        // IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }
}
