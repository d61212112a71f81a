// Stand-in for Compose foundation's internal lazy-list state and okio buffer helpers under these short names, as the library code kept in this app uses them (inert).
package t

object f_2 {
    suspend fun l(state: Any?, completion: Any?) = Unit
    fun i(buffer: Any?): Long = 0L
}

/** A lazy list state: [b] its scroll position, [k] its remeasurement, [h] its prefetch. */
class u_2(@JvmField val b: Position, @JvmField val k: Action, @JvmField val h: Action?) {
    /** An index [b] and offset [c], set with [a]; [e] its last key. */
    class Position(@JvmField val b: IntValue, @JvmField val c: IntValue) {
        @JvmField var e: Any? = null
        fun a(index: Int, offset: Int) = Unit
    }

    class IntValue(private val value: Int) {
        fun g(): Int = value
    }

    class Action {
        fun d() = Unit
        fun k() = Unit
    }
}
