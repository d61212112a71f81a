// Stand-in for Compose runtime's internal producer scopes, flows and frame callbacks under these short names, as the library code kept in this app uses them (inert).
package j0

/** A state read by [value]. */
class l2_2(@JvmField var value: Any?)
class l1_2
class u0_2
class z0_2
/** A recomposer-like runner; [d] never completes normally. */
class s1_2 {
    suspend fun d(scope: Any?, parent: Any?): Any? = kotlinx.coroutines.awaitCancellation()
}
/** A collector into a producer. */
class i2_2(private val producer: Any?, private val kind: Int)
/** A snapshot flow of a block. */
class j2_2(private val block: Any?, private val completion: Any?)
/** A holder read by [g]. */
class c1_2(private val value: Any?) {
    fun g(): Any? = value
}
/** A frame callback. */
class v0_2(private val target: Any?, private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
