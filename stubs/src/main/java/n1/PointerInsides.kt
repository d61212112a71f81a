// Stand-in for Compose ui's internal pointer-input node and change under these short names, as the library code kept in this app uses them (inert).
package n1

/** A pointer-input node: [s] its block, [G0] awaits a gesture. */
class e0(@JvmField val s: suspend (Any?) -> Any?) {
    suspend fun G0(block: Any?): Any? = Unit
}
/** A pointer change at position [c]. */
class u_2(@JvmField val c: Long)
