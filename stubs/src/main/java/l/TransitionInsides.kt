// Stand-in for Compose animation-core's Transition and its file facade (TransitionKt), as the library code kept in this app uses them.
package l

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A transition: [a] its settled state, [d] its target, [f] the segment between them. */
class q1(initial: Any?) {
    /** The settled state, read with [f]. */
    class State(@JvmField var current: Any?) {
        fun f(): Any? = current
    }

    @JvmField val a = State(initial)
    @JvmField val d: MutableState<Any?> = mutableStateOf(initial)

    fun f(): Pair<Any?, Any?> = a.f() to d.value
}

object u1_2 {
    /** The observer of seekable transitions; inert here. */
    @JvmField val a: Lazy<Any?> = lazy { t0.u_2() }

    /** A deferred size animation of [transition]; none here. */
    fun a(transition: q1, converter: Any?, label: String?, composer: Composer, changed: Int, defaults: Int): Any? = null
}
