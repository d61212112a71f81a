// Stand-in for Compose foundation's internal gesture nodes under these short names, as the library code kept in this app uses them (inert).
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation

class l0_2(private val scope: Any?)
/** A gesture node: [h] its current scope, [i] the scope handed to its block. */
class f1_2(@JvmField var h: Any?, @JvmField val i: d1_2)
class m0_2
class d1_2
/** A draggable node: [d] whether it drags, [c] its state, [b] its orientation. */
class m_2(@JvmField val c: Any?, @JvmField val b: Any?) {
    @JvmField val d: MutableState<Boolean> = mutableStateOf(false)
}
/** A gesture detector. */
class d0 {
    suspend operator fun invoke(block: Any?): Any? = Unit
}
/** A queued bring-into-view request [a] and its caller [b]. */
class h_2(@JvmField val a: v.e_2, continuation: Continuation<Unit>) {
    @JvmField val b = Caller(continuation)

    /** The waiting caller; [c] resumes it with a failure. */
    class Caller(private val continuation: Continuation<Unit>) {
        fun c(cause: Throwable) = continuation.resumeWith(Result.failure(cause))
    }
}
