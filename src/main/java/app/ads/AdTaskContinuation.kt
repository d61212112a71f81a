/*
 * Hosts many unrelated suspend bodies in one SuspendLambda, choosing the body in invokeSuspend by
 * kind and casting target to the type that body expects. For the bodies that suspend, label is the
 * resume point: it is set before each suspending call so a resume lands after it, and any
 * unexpected value throws IllegalStateException. Kinds 3, 10 and 12 never suspend and instead read
 * label as an int argument. create copies target and kind into a fresh instance, mapping any kind
 * outside 0..13 to 14, and invoke runs the first step on that copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ads

import app.advert.AdAction
import ads.AdResult
import app.main.AppInitializer
import app.notice.NoticeViewModel
import app.prefs.AppPreferences
import app.profile.ScoreViewModel
import auth.LoginViewModel
import java.io.EOFException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

/**
 * Suspend lambda bodies of several callers; [kind] picks the body, [target] is its captured receiver.
 */
class AdTaskContinuation(
    val target: Any,
    var label: Int,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Starts label at 0, the first step of a suspending body.
     */
    constructor(target: Any, completion: Continuation<Any?>?, kind: Int) : this(target, 0, completion, kind)

    /**
     * Example: kind 3 with label 5 copies the 5; kind 4 restarts at 0; kind 20 becomes 14 and runs
     * the AppInitializer body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val cont = completion as Continuation<Any?>
        // Kinds 3, 10 and 12 carry their int argument in label.
        return when (kind) {
            3, 10, 12 -> AdTaskContinuation(target, label, cont, kind)
            in 0..13 -> AdTaskContinuation(target, cont, kind)
            else -> AdTaskContinuation(target, cont, 14)
        }
    }

    /**
     * The fresh copy runs, not this instance. Kinds 3, 10 and 12 always report Unit, kind 7 always
     * reports COROUTINE_SUSPENDED, and the rest pass invokeSuspend's value through.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as AdTaskContinuation
        return when (kind) {
            3, 10, 12 -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
            7 -> {
                // Kind 7 never completes normally.
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each suspending branch calls result.getOrThrow() first, so an exception delivered on resume
     * is rethrown before any further step.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Awaits one call built from the preferences' store, then runs onFinished, either
            // directly or when resumed at label 1.
            0 -> {
                val vm = target as AdViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val prefs = vm.prefs
                        label = 1
                        suspend { m8.i_2.A(AppPreferences.from(prefs.store), a7.v0_2(2, null, 2)) }
                            .startCoroutineUninterceptedOrReturn(this)
                            .also { if (it === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                vm.onFinished()
                return Unit
            }
            // Requests the continue ad and shows the failure message. The result must be an
            // AdResult.Failed, since any other value makes the cast throw ClassCastException.
            1 -> {
                val vm = target as app.capture.CaptureViewModel
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        value = suspend { vm.requestAd(AdAction.CONTINUE) }
                            .startCoroutineUninterceptedOrReturn(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val failed = value as AdResult.Failed
                vm.errorMessage.value = failed.message
                return Unit
            }
            // Waits 16 ms, then calls target with System.nanoTime() and returns whatever it
            // returns.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (suspend { delay(16L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                @Suppress("UNCHECKED_CAST")
                val onFrame = target as (Long) -> Any?
                return onFrame(System.nanoTime())
            }
            // Runs in one step with the score taken from label. resetState always runs first, and
            // a positive score such as 42 is stored as pendingScore 42.
            3 -> {
                result.getOrThrow()
                val vm = target as ScoreViewModel
                vm.resetState()
                val score = label
                // -1 (the leaderboard opened from home) asks nothing; 0 gets the message.
                if (score >= 0) {
                    if (score <= 0) {
                        vm.showMessage("\u5206\u6570\u4e3a 0\uff0c\u65e0\u9700\u4e0a\u4f20")
                    } else {
                        vm.pendingScore.value = score
                    }
                }
                return Unit
            }
            // Awaits one suspending call on target, then returns Unit.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = target as l.y0_2
                        label = 1
                        if (suspend { l.y0_2.p(state) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                val outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Three empty mutable Ref.ObjectRef holders are handed to the collector
                        // together with target.
                        val firstRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                        val secondRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                        val thirdRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                        val state = target as m.u_2
                        val flow = state.q.a
                        val collector = b7.j_2(firstRef, secondRef, thirdRef, state, 1)
                        label = 1
                        suspend { a7.l0_2.m(flow, collector) }.startCoroutineUninterceptedOrReturn(this)
                        // Collecting this flow never returns normally.
                        outcome = COROUTINE_SUSPENDED
                    }
                    // Resumption at label 1 is the only way this branch returns Unit.
                    1 -> {
                        result.getOrThrow()
                        outcome = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Same single-call pattern as kind 4, with a null second argument.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = target as m.a0_2
                        label = 1
                        if (suspend { t.f_2.l(state, null) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // label 1 resumes after the wait on state.A and label 2 after the timed wait. Resuming
            // at 2 first calls d() on state.v when it is set, then goes on to the state.A wait.
            7 -> {
                val state = target as m.m0_2
                run waiting@{
                    if (label != 0) {
                        if (label == 1) {
                            result.getOrThrow()
                            return@waiting
                        }
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        val pending = state.v
                        if (pending != null) {
                            (pending as m.y0_2).d()
                        }
                    } else {
                        result.getOrThrow()
                    }
                    val channel = state.A
                    if (channel != null) {
                        label = 1
                        if (suspend { channel.i() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // The loop ends only through break when a call suspends, so this branch returns
                // COROUTINE_SUSPENDED or throws.
                while (true) {
                    if (state.v != null) {
                        val step = m.k_2.g
                        label = 2
                        // clock is looked up from this coroutine's context on every pass, before
                        // the timed wait.
                        val clock = j0.d_2.E(context)
                        if (suspend { clock.f(j0.v0_2(step, 0)) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            // break leaves the loop with label already set, so the next resume
                            // continues in this branch.
                            break
                        }
                        val pending = state.v
                        if (pending != null) {
                            (pending as m.y0_2).d()
                        }
                    }
                    val channel = state.A
                    if (channel != null) {
                        label = 1
                        if (suspend { channel.i() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            break
                        }
                    }
                }
                return COROUTINE_SUSPENDED
            }
            // Clears a shown message after 2.5 seconds; with no message it returns at once and
            // clears nothing.
            8 -> {
                val vm = target as NoticeViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (vm.message.value != null) {
                            // label 1 is set before the delay, so a resumed run clears the message
                            // in branch 1.
                            label = 1
                            if (suspend { delay(2500L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            vm.updateMessage(null)
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        vm.updateMessage(null)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs the suspend block stored on target, passing target itself.
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val node = target as n1.e0
                        val block = node.s
                        label = 1
                        if (suspend { block(node) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs in one step with the index taken from label. The first call is made only when
            // the stored pair differs from (index, 0): index 2 against (2, 0) skips it, while (2,
            // 4) or (1, 0) triggers it. The pair is then set to (index, 0) in every case.
            10 -> {
                result.getOrThrow()
                val state = target as t.u_2
                val index = label
                val position = state.b
                if (position.b.g() != index || position.c.g() != 0) {
                    state.k.d()
                }
                position.a(index, 0)
                position.e = null
                state.h?.k()
                return Unit
            }
            // The call's value is returned as is, so a COROUTINE_SUSPENDED from it is passed up
            // and the later resume value is returned from label 1.
            11 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = target as io.ktor.utils.io.n_2
                        label = 1
                        value = suspend { channel.d(1) }.startCoroutineUninterceptedOrReturn(this)
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return value
            }
            // Runs in one step with the wanted buffer size taken from label.
            12 -> {
                val adapter = target as v5.b_2
                val source = adapter.b
                val buffer = adapter.d
                result.getOrThrow()
                // Starting at 0 lets the loop run when the buffer is short. If the buffer already
                // holds label bytes, read stays 0 and nothing is closed.
                var read = 0L
                // Read until the buffer holds the requested amount or the source is exhausted.
                while (t.f_2.i(buffer) < label && read >= 0L) {
                    // Preset to -1 so an EOFException ends the loop the same way as a read that
                    // returns -1.
                    read = -1L
                    try {
                        read = source.K(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                    }
                }
                // Example: label 8 with 3 buffered bytes reads once; if that read reaches the end,
                // the source is closed and the adapter's c is replaced.
                if (read == -1L) {
                    source.close()
                    adapter.e.f0()
                    adapter.c = io.ktor.utils.io.a0_2(null)
                }
                return Unit
            }
            // Same single-call pattern as kind 4, built from target.
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val node = target as a0.q_2
                        label = 1
                        suspend { x6.c0_2.i(a0.p(node, null, 0)) }
                            .startCoroutineUninterceptedOrReturn(this)
                            .also { if (it === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                // Kind 14 awaits a Boolean from a call on the privacyAgreed preference and runs
                // initialize only when it is true.
                val initializer = target as AppInitializer
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val agreed = initializer.prefs.privacyAgreed
                        // label 1 lets a suspended read resume with its Boolean in branch 1.
                        label = 1
                        value = suspend { a7.m0_2.j(agreed) }.startCoroutineUninterceptedOrReturn(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (value as Boolean) {
                    initializer.initialize()
                }
                return Unit
            }
        }
    }
}
