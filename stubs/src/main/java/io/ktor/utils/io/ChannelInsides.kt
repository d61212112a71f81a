// Stand-in for Ktor io's internal channel helpers under these short names, as the library code kept in this app uses them (inert).
package io.ktor.utils.io

/** A read channel: [g] whether closed, [d] awaits bytes. */
open class n_2 {
    open fun g(): Boolean = true
    open suspend fun d(count: Int): Any? = false
}

/** A writer scope and its channel [d]. */
class d0(@JvmField val d: Any?)

/** A closed read channel. */
class a0_2(private val cause: Throwable?) : n_2()

/** Two channels that a failure closes together. */
class w_2
class k_2 {
    fun c(cause: Throwable) = Unit
}

object z_2 {
    suspend fun e(channel: n_2, limit: Long): Long = 0L
    suspend fun d(source: n_2, target: Any?, limit: Long): Long = 0L
    fun c(channel: Any?, cause: Throwable) = Unit
}
