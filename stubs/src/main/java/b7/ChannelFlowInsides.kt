// Stand-in for kotlinx.coroutines.flow's internal ChannelFlow machinery, as the library code kept in this app uses it (inert).
package b7

/** A channel flow: [g] produces its channel, [d] collects into one. */
class e_2 {
    fun g(scope: Any?): Any? = null
    suspend fun d(scope: Any?): Any? = Unit
}

/** A flow; [a] collects it. */
class x_2 {
    suspend fun a(collector: Any?): Any? = Unit
}

/** A flow; [j] collects it. */
class f_2 {
    suspend fun j(collector: Any?): Any? = Unit
}

/** A collector over three refs. */
class j_2(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int)
