// Short names for kotlin.coroutines.intrinsics, pointed at the real declarations.
package d6

object a_2 {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
