// Stand-in for Compose foundation's internal clickable/focus nodes under these short names, as the library code kept in this app uses them (inert).
package f0

/** A node with its pending interaction [A]. */
class c_2(@JvmField val A: Pending) {
    class Pending {
        fun g(interaction: Any?) = Unit
    }
}
class j_2 {
    suspend fun a(): Any? = Unit
}
class a_2
/** A node with its interaction source [q]. */
class q_2(@JvmField val q: q.i_2)
/** A node with its animatable [c]. */
class w_2(@JvmField val c: Any?)
