// Stand-in for Compose animation-core's SeekableTransitionState, Animatable and their helpers under these short names, as the library code kept in this app uses them (inert).
package l

import kotlin.coroutines.Continuation

/** A seekable transition state: [g] its current state, [j] its observed block, [m] its lock, [l_3] the waiting continuation. */
class y0_2 {
    @JvmField var g: Any? = null
    @JvmField val j: Any? = null
    @JvmField val m = Lock()
    @JvmField var l_3: Continuation<Any?>? = null

    suspend fun u(fraction: Any?, target: Any?) = Unit

    /** A mutex held with [c] and released with [e]. */
    class Lock {
        fun c() = Unit
        fun e(owner: Any?) = Unit
    }

    companion object {
        suspend fun p(state: y0_2) = Unit
    }
}

object i1_2 {
    @JvmField val h: Any? = null
}

/** An animatable; [c] animates to a value. */
class d_2 {
    suspend fun c(target: Float, spec: Any?): Any? = Unit
}
class l_2
