// Stands in for kotlin-stdlib's ContinuationImpl and SuspendLambda (internal): a suspend body's frame that runs its state machine and resumes its completion when the body ends.
package e6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A frame: [invokeSuspend] gets the resumed value, or a [Failure] that `y5.a_2.f` throws. */
abstract class c_2(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrElse { Failure(it) }) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }

    class Failure(@JvmField val exception: Throwable)
}

/** A suspend lambda's frame: [create] makes the copy that runs once with the given completion. */
abstract class i_2(@JvmField val arity: Int, completion: Continuation<Any?>?) : c_2(completion) {
    abstract fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?>
}
