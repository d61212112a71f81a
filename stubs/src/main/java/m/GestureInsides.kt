// Stand-in for Compose foundation's internal drag and scroll machinery under these short names, as the library code kept in this app uses it (inert).
package m

import kotlinx.coroutines.CoroutineScope

/** The drag block run in a scope. */
class q0_2(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
class o0_2
class r_2
class q_2(private val state: Any?, private val completion: Any?)
class f_2
/** A state whose interactions are [q]. */
class u_2(@JvmField val q: q.i_2)
class a0_2
/** A pending tick [v] and the channel [A] waited on. */
class m0_2(@JvmField var v: Any?, @JvmField val A: z6.e_2?)
class y0_2 {
    fun d() = Unit
}
object k_2 {
    @JvmField val g: Any? = null
}
