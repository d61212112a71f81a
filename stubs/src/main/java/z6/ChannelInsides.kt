// Stand-in for kotlinx.coroutines.channels' internal channel and its results, as the library code kept in this app uses them (inert).
package z6

/** A channel: [l] offers, [i] receives, [d] cancels. */
class e_2 {
    fun l(element: Any?): Any? = Unit
    suspend fun i(): Any? = null
    fun d(cause: Throwable?) = Unit
}

/** A closed result carrying its cause [a]. */
class k_2(@JvmField val a: Throwable?)
/** A failed result. */
class l_2
/** A channel result box. */
class m_2(@JvmField val a: Any?)
/** A channel iterator over nothing. */
class d_2(private val channel: Any?) {
    suspend fun b(): Boolean = false
    fun c(): Any? = null
}
/** A send channel; [m] sends. */
class t_2 {
    suspend fun m(element: Any?) = Unit
}
/** A producer scope. */
class r_2
