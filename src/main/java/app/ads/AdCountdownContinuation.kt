/*
 * Runs the ad countdown as a hand-written suspend state machine. It first awaits
 * prefs.tryConsume(seconds), and when that returns false it stops and leaves countdown null.
 * Otherwise it sets countdown to 3 and lowers it by one after each one-second delay until it
 * reaches 0. label records where to resume and remaining carries the count across each delay.
 * AdViewModel.startCountdown launches it, and launch goes through create and invoke, so each run
 * gets fresh state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ads

import ads.AdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

/**
 * Asks the preferences whether an ad may run, then counts [AdViewModel.countdown] down from 3, one step per second.
 */
class AdCountdownContinuation(
    val viewModel: AdViewModel,
    val seconds: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Count saved before each delay and restored in the label 3 branch on resume.
     */
    var remaining: Int = 0
    /**
     * Resume point: 0 at the start, 1 after tryConsume, 3 after a one-second delay.
     */
    var label: Int = 0

    /**
     * Builds a fresh instance with the same view model and seconds, so each launch starts at label
     * 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return AdCountdownContinuation(viewModel, seconds, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as AdCountdownContinuation).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val vm = viewModel
        val count = vm.countdown
        var rem = 0
        run counting@{
            run checking@{
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val prefs = vm.prefs
                        label = 1
                        // label is set before starting, so a suspended call resumes in branch 1
                        // with its Boolean.
                        value = suspend { prefs.tryConsume(seconds) }.startCoroutineUninterceptedOrReturn(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return@checking
                    }
                    3 -> {
                        rem = remaining
                        result.getOrThrow()
                        // Example: a saved 3 becomes 2 and is published before the loop continues.
                        rem--
                        count.value = rem
                        return@counting
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (!(value as Boolean)) {
                    return Unit
                }
                count.value = 3
                label = 2
                if (AdResult.Failed("\u5e7f\u544a\u6682\u4e0d\u53ef\u7528") === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            rem = 3
        }
        // Three delays give 3, 2, 1, 0; countdown stays at 0 afterwards rather than going back to
        // null.
        while (rem > 0) {
            remaining = rem
            label = 3
            if (suspend { delay(1000L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            rem--
            count.value = rem
        }
        return Unit
    }
}
