// Short names for the Kotlin standard library used by suspend frames, pointed at the real declarations.
package y5

typealias i_2<A, B> = Pair<A, B>

object a_2 {
    /** throwOnFailure: rethrows the failure a frame was resumed with. */
    fun f(value: Any?) {
        if (value is e6.c_2.Failure) throw value.exception
    }
}
