// Stand-in for kotlinx.coroutines.flow's internal collectors and flows, as the library code kept in this app uses them (inert).
package a7

/** A flow collector; [g] emits. */
interface h_2 {
    suspend fun g(value: Any?)
}

/** A flow; [a] collects it. */
open class g_2 {
    open suspend fun a(collector: Any?): Any? = Unit
}

/** A flow built from a producer. */
class j_2(private val source: Any?) : g_2()

/** A flow taken from [source] while [predicate] holds. */
class q_2(private val source: Any?, private val predicate: Any?) : g_2()

/** A collector forwarding to a target. */
class e_2(private val target: Any?, private val kind: Int, private val scope: Any?) : h_2 {
    override suspend fun g(value: Any?) = Unit
}

/** A collector with three captured values. */
class s_2(private val first: Any?, private val second: Any?, private val third: Any?) : h_2 {
    override suspend fun g(value: Any?) = Unit
}

/** A collector that failed with [d]. */
class b1_2(@JvmField val d: Throwable) : h_2 {
    override suspend fun g(value: Any?) = throw d
}

/** A state flow. */
class z0_2

/** A shared flow; [m] collects one. */
class l0_2 {
    companion object {
        suspend fun m(flow: Any?, collector: Any?): Any? = Unit
    }
}
