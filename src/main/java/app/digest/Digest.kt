package app.digest

import java.util.Arrays

class Digest : Comparable<Digest> {
    // Hash is computed once and cached.
    @JvmField
    var cachedHash: Int = 0

    override operator fun compareTo(other: Digest): Int {
        // A digest holds no bytes, so any two compare equal, as their hash codes do.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of other classes, subclasses included, are never equal. Same-class instances
        // defer to compareTo.
        if (other == null || !(javaClass == other.javaClass)) return false
        return compareTo(other as Digest) == 0
    }

    override fun hashCode(): Int {
        var value = cachedHash
        // Zero means "not cached", so a hash of zero is recomputed on every call.
        if (value == 0) {
            value = Arrays.hashCode(null as ByteArray?)
            cachedHash = value
        }
        return value
    }

    override fun toString(): String = "" // the hex of no bytes

    companion object {
        // Lowercase hex digits, indexed by nibble value 0–15.
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    }
}
