// Stand-in for the libraries' internal helper lambdas and holders that the library code kept in this app reaches under app names (inert).
package app.coroutine

import kotlinx.coroutines.CoroutineScope

/** A mutable box; [value] holds what the fragment stored. */
class ValueBox(@JvmField var value: Any?)

/** A suspend block run by a library fragment; does nothing here. */
class SuspendBlock(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, second: Any?, kind: Int) : this(first, second, null, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}

/** A suspend task launched by a library fragment; does nothing here. */
class SuspendTask(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, kind: Int) : this(first, second, null, kind)

    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** A callback handed to a library (cancellation handler, gesture block); does nothing here. */
class LambdaCallback(private val first: Any?, private val kind: Int, private val second: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = Unit
}

/** Helper types the library kinds of BackgroundTaskCoroutine cast to. */
class a0_2
class g_2
class z_2
class e0(@JvmField val e: Any?)

/** A blink state: [b] the alpha it animates. */
class q_2(@JvmField val b: Alpha) {
    class Alpha {
        @JvmField var value = 0f
        fun h(alpha: Float) {
            value = alpha
        }
    }
}

/** A source of a flow, read by [i]. */
class h_2(private val flow: Any?) {
    fun i(): Any? = flow
}

object b_2 {
    @JvmField val f: Any? = null
}

/** A collector built by a library fragment. */
class c_2(private val kind: Int, private val target: Any?)
class h0_2(private val kind: Int, private val target: Any?)

/** A gesture block; does nothing here. */
class f_2(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
