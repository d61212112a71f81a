@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.job

/**
 * Suspend lambda shared by several call sites. [kind] selects the body that runs; the four slots
 * hold the captured values and, for most kinds, the receiver handed to [create].
 */
class ContinuationLambda private constructor(
    private val kind: Int,
    private var first: Any?,
    private var second: Any?,
    private var third: Any?,
    private var fourth: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 until the body is started, then 1. Any other value means resume came before invoke.
     */
    private var state = 0

    /**
     * first stays null here; create fills it with the command being handled.
     */
    constructor(
        upstream: Flow<Any?>,
        shared: MutableSharedFlow<Any?>,
        initialValue: Any?,
        completion: Continuation<Any?>?
    ) : this(1, null, upstream, shared, initialValue, completion)

    /**
     * initialValue sits in first and is passed on to every kind-1 lambda, one per command.
     */
    constructor(
        started: SharingStarted,
        upstream: Flow<Any?>,
        shared: MutableSharedFlow<Any?>,
        initialValue: Any?,
        completion: Continuation<Any?>?
    ) : this(2, initialValue, started, upstream, shared, completion)

    constructor(state: MutableState<*>, transition: l.i0_2, completion: Continuation<Any?>?) :
        this(6, null, null, state, transition, completion)

    constructor(second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, null, second, third, fourth, completion)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, first, second, third, fourth, completion)

    constructor(
        sessionInitializer: Function1<*, *>,
        reference: AtomicReference<*>,
        session: Function2<*, *, *>,
        completion: Continuation<Any?>?
    ) : this(10, null, sessionInitializer, reference, session, completion)

    constructor(block: Function2<*, *, *>, channel: io.ktor.utils.io.k_2, completion: Continuation<Any?>?) :
        this(4, null, null, block, channel, completion)

    constructor(
        source: n1.e0,
        handler: Function3<*, *, *, *>,
        callback: Function1<*, *>,
        completion: Continuation<Any?>?
    ) : this(8, null, callback, source, handler, completion)

    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = ContinuationLambda(this.kind, this.first, this.second, this.third, this.fourth,
            completion as Continuation<Any?>)
        // Most kinds keep the receiver in the first slot, kind 4 in the second; the rest ignore it.
        when (kind) {
            // Receiver slots must match what suspendHere casts. Kind 1 gets its SharingCommand in
            // first, kinds 7 and 10 get their CoroutineScope in first, and kind 4 gets its scope
            // in second.
            0, 1, 6, 7, 8, 9, 10 -> created.first = receiver
            4 -> created.second = receiver
        }
        return created as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        // Runs on a fresh copy from create, so this instance's slots are never overwritten by a
        // receiver. Each call starts its own body.
        return (create(p1, continuation) as ContinuationLambda).invokeSuspend(Result.success(Unit))
    }

    // The body runs as its own coroutine with this lambda as completion, so its outcome comes back in state 1.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.state) {
            0 -> {
                result.getOrThrow()
                this.state = 1
                // The body is started directly with this lambda as its completion. A suspended
                // body yields COROUTINE_SUSPENDED, and its result later re-enters here in state 1.
                return this::suspendHere.startCoroutineUninterceptedOrReturn(this)
            }
            // Returns the body's value, or rethrows its failure to the caller's completion.
            1 -> return result.getOrThrow()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
    private suspend fun suspendHere(): Any? {
        when (kind) {
            0 -> x6.c0_2.i(ScopeLambda(first, second, third, fourth, null, 0))
            1 -> {
                val shared = third as MutableSharedFlow<Any?>
                when (first as SharingCommand) {
                    SharingCommand.START -> (second as Flow<Any?>).collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                        if (fourth === NO_VALUE) shared.resetReplayCache() else shared.tryEmit(fourth)
                }
            }
            2 -> {
                val started = second as SharingStarted
                val upstream = third as Flow<Any?>
                val shared = fourth as MutableSharedFlow<Any?>
                when {
                    started === SharingStarted.Eagerly -> upstream.collect(shared)
                    started === SharingStarted.Lazily -> {
                        // Lazily collects upstream only once subscriptionCount satisfies the
                        // predicate. After that it never stops.
                        shared.subscriptionCount.first(a7.d0(2, null) as suspend (Int) -> Boolean)
                        upstream.collect(shared)
                    }
                    else -> started.command(shared.subscriptionCount).distinctUntilChanged()
                        .collectLatest(ContinuationLambda(upstream, shared, first, null) as suspend (SharingCommand) -> Unit)
                }
            }
            3 -> {
                if ((second as c.h_2).a) {
                    val completed = Ref.BooleanRef()
                    val progress = a7.o_2(
                        ((fourth as a1.x_2).c as Channel<Any?>).consumeAsFlow(),
                        c.g_2(completed, null, 0)
                    )
                    (third as suspend (Any?) -> Unit)(progress)
                    // The block must have collected the progress flow before returning, or this
                    // throws IllegalStateException.
                    check(completed.element) { "You must collect the progress flow" }
                }
            }
            4 -> {
                val scope = second as CoroutineScope
                val channel = fourth as io.ktor.utils.io.k_2
                // Child of the scope's job, so the block's work can be cancelled without
                // cancelling the scope itself.
                val nested = Job(scope.coroutineContext.job)
                try {
                    (third as suspend (Any?) -> Unit)(io.ktor.utils.io.d0(channel, scope.coroutineContext + nested))
                    nested.complete()
                    // Even when the block returns normally, a cancelled scope job closes the
                    // channel with the cancellation cause.
                    if (scope.coroutineContext.job.isCancelled) {
                        channel.c(scope.coroutineContext.job.getCancellationException())
                    }
                } catch (cause: Throwable) {
                    // Any failure cancels the nested job and closes the channel with the same
                    // cause.
                    nested.cancel(CancellationException("Exception thrown while writing to channel", cause))
                    channel.c(cause)
                } finally {
                    // Waits for the nested job before channel.i(). A failure in i() is swallowed
                    // so the original exception is not masked.
                    nested.join()
                    runCatching { channel.i() }
                }
            }
            5 -> {
                val animatable = second as Animatable<Any?, AnimationVector>
                // Nothing runs if first is already the target. The listener is called only after
                // animateTo returns, not when it is interrupted.
                if (first != animatable.targetValue) {
                    animatable.animateTo(first, (third as State<AnimationSpec<Any?>>).value)
                    (fourth as State<((Any?) -> Unit)?>).value?.invoke(animatable.value)
                }
            }
            6 -> {
                val scope = first
                val scale = Ref.FloatRef()
                scale.element = 1.0f
                while (true) {
                    if (coroutineContext[u1.q1.d] != null) throw ClassCastException()
                    withFrameNanos(l.a_2(third, fourth, scale, scope, 1) as (Long) -> Any?)
                    // Wait until the scale is non-zero again before the next frame.
                    if (scale.element == 0.0f) {
                        snapshotFlow(ScopeFunction(14, scope) as () -> Any?)
                            .first(l.h0_2(2, null) as suspend (Any?) -> Boolean)
                    }
                }
            }
            7 -> {
                val node = second as o.i_2
                val requests = node.t
                val job = (first as CoroutineScope).coroutineContext.job
                var cause: CancellationException? = null
                try {
                    // The flag is set for the whole run and cleared in finally, even on
                    // cancellation.
                    node.y = true
                    node.r.e(m.o0_2.Default, ScopeLambda(third, node, fourth, job, null, 6))
                    requests.e()
                } catch (cancellation: CancellationException) {
                    // Recorded so requests.b receives the cancellation; it gets null when the run
                    // ends normally.
                    cause = cancellation
                    throw cancellation
                } finally {
                    node.y = false
                    requests.b(cause)
                    node.w = false
                }
            }
            8 -> {
                val source = third as n1.e0
                m8.i_2.p(source, o.n1_2(first, fourth, second, o.l0_2(source), null))
            }
            9 -> {
                val seekState = second as l.y0_2
                val currentState = seekState.f
                val fraction = seekState.k
                if (currentState.value != third) {
                    val transition = seekState.h
                    if (transition != null) {
                        l.p0_2.a(seekState.n, l.s0_2(transition, seekState, third, null, 0))
                    }
                } else {
                    // Converts nanoseconds to milliseconds. For example, 500,000,000 ns gives 500
                    // ms; with a fraction of 0.4 the tween lasts 200 ms, from 0.4 down to 0.
                    val durationMillis = ((fourth as l.q1).l.value as Number).toLong() / 1000000
                    val initialValue = fraction.g()
                    val spec = tween<Float>((fraction.g() * durationMillis).toInt())
                    animate(
                        initialValue,
                        0.0f,
                        animationSpec = spec,
                        block = h0.g_2(first, seekState, third, 4) as (Float, Float) -> Unit
                    )
                }
            }
            10 -> {
                val reference = third as AtomicReference<v0.q_2?>
                val scope = first as CoroutineScope
                val session = v0.q_2(scope.coroutineContext.job, (second as (CoroutineScope) -> Any?)(scope))
                // The new session is published before the previous one is cancelled. join then
                // makes sure the old session has fully finished before the new block runs.
                val previous = reference.getAndSet(session)
                if (previous != null) {
                    val previousJob = previous.a
                    previousJob.cancel(null)
                    previousJob.join()
                }
                return try {
                    (fourth as suspend (Any?) -> Any?)(session.b)
                } finally {
                    // Clear the slot only while it still holds this session.
                    while (!reference.compareAndSet(session, null) && reference.get() == session) {}
                }
            }
            else -> {
                val rect = third as Rect
                val bounds = z1.d_2.a(
                    first as z1.d_2,
                    second as ScrollCaptureSession,
                    o2.i_2(rect.left, rect.top, rect.right, rect.bottom)
                )
                (fourth as Consumer<Any?>).accept(c1.m0_2.t(bounds))
            }
        }
        return Unit
    }
}
