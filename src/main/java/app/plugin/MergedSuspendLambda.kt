/*
 * Bundles many unrelated suspend bodies behind one function type: invoke switches on kind, and the
 * chosen private method casts the captured slots and the receiver to the types it needs. The
 * secondary constructors fix the kind for some callers and decide which slots are filled, so a
 * body works only when its constructor filled the slots it reads; a wrong slot or receiver type
 * fails with ClassCastException at the cast. Some bodies build further instances, as runDrag does
 * for kind 15. Four bodies return the result of their final call; the rest return Unit.
 */
package app.plugin

import app.coroutine.LambdaCallback
import app.coroutine.SuspendBlock
import app.coroutine.SuspendTask
import app.coroutine.ValueBox
import app.network.loadAll
import app.species.ui.CollectionViewModel
import app.moderation.Rarity
import catalog.SpeciesCatalog
import cn.valviren.shiguangtujian.ads.AdPlacement
import ads.AdResult
import cn.valviren.shiguangtujian.update.UpdateInfo
import g3.b0_2
import g3.j0_2
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import screen.FailedState
import screen.ListViewModel
import screen.LoadedState
import updater.UpdateDownloader

/**
 * Several suspend bodies sharing one class; [kind] selects the body that runs,
 * [first], [second] and [third] hold the values it captured.
 */
class MergedSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Kind 7 runs enqueueUpdate, which reads the store from second and the transform from third;
     * first stays null.
     */
    constructor(store: b0_2, transform: suspend (Any?) -> Any?) : this(null, store, transform, 7)

    /**
     * Only third is filled, so this suits bodies that read nothing else, such as loadList (12),
     * finishTransition (13) or drainApplyRequests (22).
     */
    constructor(captured: Any?, kind: Int) : this(null, null, captured, kind)

    /**
     * Kind 24 runs copyBody: the response goes to second and the captured source to third.
     */
    constructor(captured: Any?, response: e5.c_2) : this(null, response, captured, 24)

    /**
     * first stays null, so this fits bodies that read only second and third; runDrag uses it with
     * kind 15.
     */
    constructor(firstCaptured: Any?, secondCaptured: Any?, kind: Int) : this(null, firstCaptured, secondCaptured, kind)

    /**
     * Kind 19 runs dispatchPosition, which reads all three slots in the order given.
     */
    constructor(handler: m6.f_2, scope: o.l0_2, change: n1.u_2) : this(handler, scope, change, 19)

    /**
     * Kind 18 runs runWithScope, with the node in second and the block in third.
     */
    constructor(node: o.f1_2, block: suspend (Any?) -> Any?) : this(null, node, block, 18)

    /**
     * Kind 23 runs bringIntoView, which needs all three slots.
     */
    constructor(node: v.g_2, coordinates: t1.a1_2, bounds: m6.a_2) : this(node, coordinates, bounds, 23)

    /**
     * Any kind not listed, including negative values, falls through to sendElement; bodies without
     * a receiver parameter ignore the receiver.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> drainAfterBlock()
        1 -> emitFromChannel(receiver as CoroutineScope)
        2 -> handlePointerInput(receiver as n1.e0)
        3 -> collectStateChanges(receiver as CoroutineScope)
        4 -> runAndRelease()
        5 -> collectInteractions(receiver as CoroutineScope)
        6 -> emitStoreData(receiver as a7.h_2)
        7 -> enqueueUpdate(receiver as CoroutineScope)
        8 -> summonRare()
        9 -> runScope(receiver as CoroutineScope)
        10 -> forwardFlow(receiver as j0.l1_2)
        11 -> collectSnapshots(receiver as j0.l1_2)
        12 -> loadList()
        13 -> finishTransition()
        14 -> emitThenDispose()
        15 -> trackDragging(receiver as o.m0_2)
        16 -> runDrag()
        17 -> runGesture(receiver as o.d1_2)
        18 -> runWithScope(receiver as o.m0_2)
        19 -> dispatchPosition()
        20 -> downloadUpdate()
        21 -> animateBack()
        22 -> drainApplyRequests()
        23 -> bringIntoView()
        24 -> copyBody(receiver as io.ktor.utils.io.d0)
        25 -> timeoutRequest()
        26 -> detectGestures(receiver as n1.e0)
        27 -> logResponseBody(receiver as e5.c_2)
        else -> sendElement()
    }

    /** Runs the block on the response, then discards whatever body is left; failures are ignored. */
    private suspend fun drainAfterBlock(): Any? {
        val response = second as e5.c_2
        // runCatching also catches cancellation here, so an error from the block never skips the
        // discard step.
        runCatching { (third as suspend (e5.c_2) -> Any?).invoke(response) }
        val content = response.c()
        if (!content.g()) {
            // Failures of the discard are swallowed too, so this method returns Unit even when
            // both steps throw.
            runCatching { io.ktor.utils.io.z_2.e(content, Long.MAX_VALUE) }
        }
        return Unit
    }

    private suspend fun emitFromChannel(scope: CoroutineScope): Any? {
        val collector = second as a7.h_2
        // The channel is obtained by passing the receiver scope to the captured third value before
        // it is handed on with the collector.
        val channel = (third as b7.e_2).g(scope)
        a7.m0_2.i(collector, channel, true)
        return Unit
    }

    private suspend fun handlePointerInput(pointerScope: n1.e0): Any? {
        val settings = t1.f_2.t(pointerScope).w
        val tracker = c0.l_2(settings)
        // The tracker is built from settings read through the pointer scope and is combined with
        // both captured values into a single object.
        m8.i_2.p(pointerScope, c0.w_2(second as ValueBox, tracker, third as y.p0_2, null))
        return Unit
    }

    private suspend fun collectStateChanges(scope: CoroutineScope): Any? {
        val changes = a7.j_2(j0.j2_2(c0.d0(second as j0.l2_2, 1), null))
        changes.a(a7.e_2(third as l.d_2, 3, scope))
        return Unit
    }

    private suspend fun runAndRelease(): Any? {
        val interaction = third as q.k_2
        val node = second as f0.c_2
        // pending is read before the block runs, so the finally step uses that reference even if
        // the block replaces node.A.
        val pending = node.A
        try {
            (first as f0.j_2).a()
        } finally {
            // Runs on normal return, exception or cancellation, so the interaction is always
            // passed on and the node always handed to t1.f_2.m.
            pending.g(interaction)
            t1.f_2.m(node)
        }
        return Unit
    }

    /** The collection never completes normally. */
    private suspend fun collectInteractions(scope: CoroutineScope): Any? {
        val interactions = (second as q.i_2).a
        // The same a7.e_2 helper is used in collectStateChanges with kind 3; here kind 4 with the
        // receiver scope selects its other behaviour.
        return a7.l0_2.m(interactions, a7.e_2(third as f0.a_2, 4, scope))
    }

    private suspend fun emitStoreData(collector: a7.h_2): Any? {
        val store = third as b0_2
        // The current value is read inside withContext on the store's own coroutine context before
        // any branch is chosen.
        val current = withContext(store.f.coroutineContext, g3.o_2(store, null, 1)) as j0_2
        // A g3.c_2 value is emitted at once and then subscription continues; l0_2 and e0 throw,
        // c0_2 returns without subscribing, and any other type subscribes without a first
        // emission.
        if (current is g3.c_2) {
            collector.g(current.b)
        } else {
            if (current is g3.l0_2) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            if (current is g3.e0) {
                throw current.b
            }
            if (current is g3.c0_2) {
                return Unit
            }
        }
        val updates = a7.q_2(store.j.e as a7.z0_2, a7.v0_2(2, null, 3))
        val transform = SuspendBlock(current, null, 4)
        // If the collector is an a7.b1_2, its stored d is thrown instead of subscribing.
        if (collector is a7.b1_2) {
            throw collector.d
        }
        // A fresh, empty ObjectRef is created for each call, so no holder is shared between
        // collections.
        updates.a(a7.s_2(kotlin.jvm.internal.Ref.ObjectRef<Any?>(), c4.g_2(collector, 8), transform))
        return Unit
    }

    /** Hands the update to the store's actor and waits for its answer. */
    private suspend fun enqueueUpdate(scope: CoroutineScope): Any? {
        val store = second as b0_2
        // The caller suspends on ack at the end; whoever processes the message completes it, and
        // that value becomes this call's result.
        val ack = CompletableDeferred<Any?>()
        val current = store.j.s()
        val message = g3.d0(third as suspend (Any?) -> Any?, ack, current, scope.coroutineContext)
        val actor = store.n
        // l sends without suspending; k_2 means the channel is closed, and its cause is rethrown,
        // or a closed-normally error when the cause is null.
        val sendResult = (actor.f as z6.e_2).l(message)
        if (sendResult is z6.k_2) {
            throw sendResult.a ?: c5.b_2("Channel was closed normally", 6)
        }
        if (sendResult is z6.l_2) {
            throw IllegalStateException("Check failed.")
        }
        // The first pending message starts the consumer.
        if (((actor.g as ValueBox).value as AtomicInteger).getAndIncrement() == 0) {
            (actor.d as CoroutineScope).launch(block = SuspendTask(actor, null, 17))
        }
        return ack.await()
    }

    /** Picks a random uncollected non-common species and asks for an ad before summoning it. */
    private suspend fun summonRare(): Any? {
        val viewModel = third as CollectionViewModel
        val collected = second as Set<Any?>
        // COMMON species and ids already in the collected set are excluded, so the candidates may
        // be empty.
        val candidates = SpeciesCatalog.all.filter { it.rarity != Rarity.COMMON && !collected.contains(it.id) }
        val species = candidates.randomOrNull()
        // randomOrNull gives null for an empty list; then only a message is shown and no ad is
        // requested.
        if (species == null) {
            viewModel.showMessage("\u7a00\u6709\u526a\u5f71\u5df2\u96c6\u9f50\uff0c\u65e0\u9700\u53ec\u5524")
            return Unit
        }
        val result = viewModel.showAd(AdPlacement.SUMMON_RARE) as AdResult.Failed
        viewModel.showMessage(result.message)
        return Unit
    }

    /** The call never completes normally. */
    private suspend fun runScope(scope: CoroutineScope): Any? {
        return (second as j0.s1_2).d(scope, third as j0.u0_2)
    }

    private suspend fun forwardFlow(producer: j0.l1_2): Any? {
        val flow = third as a7.g_2
        val context = second as CoroutineContext
        // With an empty context no switch is needed, so the flow is collected directly in the
        // current coroutine; otherwise the same forwarding runs in SuspendTask kind 23 under
        // withContext.
        if (context == EmptyCoroutineContext) {
            flow.a(j0.i2_2(producer, 0))
        } else {
            withContext(context, SuspendTask(flow, producer, null, 23))
        }
        return Unit
    }

    private suspend fun collectSnapshots(producer: j0.l1_2): Any? {
        val state = second as l.q1
        // Built the same way as collectStateChanges, but the values are forwarded to the receiver
        // producer together with the state.
        val changes = a7.j_2(j0.j2_2(k.q_2(state, 0), null))
        changes.a(a7.s_2(producer, state, third as j0.z0_2))
        return Unit
    }

    private suspend fun loadList(): Any? {
        val viewModel = third as ListViewModel
        // Exactly one assignment follows the try, so the state is either loaded or failed;
        // throwables that are not Exception propagate and leave the state unchanged.
        val state = try {
            LoadedState(viewModel.api.loadAll())
        } catch (e: Exception) {
            FailedState()
        }
        viewModel.state.value = state
        return Unit
    }

    private suspend fun finishTransition(): Any? {
        val transition = third as l.v1
        // The same object is viewed as both l.v1 and l.y0_2.
        val seekable = transition as l.y0_2
        ((l.u1_2.a as Lazy<*>).value as t0.u_2).d(seekable, l.i1_2.h, seekable.j)
        val lock = seekable.m
        // The lock is taken before try, so lock.e in finally releases it even if resume throws.
        lock.c()
        try {
            seekable.g = transition.g()
            seekable.l_3?.resume(transition.g())
            // Cleared after resuming, so this path resumes a waiting continuation at most once.
            seekable.l_3 = null
        } finally {
            lock.e(null)
        }
        return Unit
    }

    private suspend fun emitThenDispose(): Any? {
        (first as q.i_2).a(second as q.h_2)
        (third as x6.l0_2?)?.a()
        return Unit
    }

    /** Marks dragging while the block runs. */
    private suspend fun trackDragging(dragScope: o.m0_2): Any? {
        val dragging = (second as o.m_2).d
        dragging.value = true
        try {
            (third as suspend (o.m0_2) -> Any?).invoke(dragScope)
        } finally {
            // Reset in finally, so cancellation or an error in the block never leaves dragging set
            // to true.
            dragging.value = false
        }
        return Unit
    }

    private suspend fun runDrag(): Any? {
        val node = first as o.m_2
        val dragState = node.c
        val orientation = node.b
        // Through the three-argument constructor, node lands in second and the block in third,
        // which is where trackDragging reads them.
        val dragBlock = MergedSuspendLambda(node, third, 15)
        coroutineScope(m.q0_2(second as m.o0_2, dragState, dragBlock, orientation, null))
        return Unit
    }

    private suspend fun runGesture(gestureScope: o.d1_2): Any? {
        (second as o.d0).invoke(LambdaCallback(gestureScope, 26, third as o.f1_2))
        return Unit
    }

    private suspend fun runWithScope(scope: o.m0_2): Any? {
        val node = second as o.f1_2
        // The receiver is stored in node.h before the block runs, the block receives node.i rather
        // than the receiver, and h is not reset afterwards.
        node.h = scope
        (third as suspend (o.d1_2) -> Any?).invoke(node.i)
        return Unit
    }

    private suspend fun dispatchPosition(): Any? {
        val position = b1.c_2((third as n1.u_2).c)
        (first as m6.f_2).d(second as o.l0_2, position)
        return Unit
    }

    /** Fetches the update off the main thread and hands the outcome to the main dispatcher. */
    private suspend fun downloadUpdate(): Any? {
        val info = third as UpdateInfo
        val source = second as String
        val result = runCatching {
            UpdateDownloader.download(source, UpdateDownloader.resolveTarget(info.versionCode), info.md5)
        }
        // The download runs on the caller's dispatcher and runCatching turns any failure,
        // cancellation included, into a Result; only the follow-up in SuspendBlock kind 6 runs on
        // Dispatchers.Main.
        withContext(Dispatchers.Main, SuspendBlock(result, info, null, 6))
        return Unit
    }

    /** Animates towards the entry before the last one of the back stack. */
    private suspend fun animateBack(): Any? {
        val backStack = second as j0.l2_2
        // Index size - 2 needs at least two entries; with three entries it picks index 1, and
        // fewer than two throw IndexOutOfBoundsException.
        val target = (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as s3.l_2
        (first as l.y0_2).u((third as j0.c1_2).g(), target)
        return Unit
    }

    /** Consumes the channel; each element triggers sending pending snapshot changes. */
    private suspend fun drainApplyRequests(): Any? {
        val channel = third as z6.e_2
        try {
            val iterator = z6.d_2(channel)
            while (iterator.b()) {
                iterator.c()
                // The flag is reset before the check, and the send in t0.o_2.a runs outside the
                // synchronized block.
                u1.o1_2.b.set(false)
                val pendingChanges = synchronized(t0.o_2.b) {
                    (t0.o_2.i.get() as t0.c_2).h?.h() == true
                }
                if (pendingChanges) {
                    t0.o_2.a()
                }
            }
        } catch (e: Throwable) {
            // An existing CancellationException is reused, and any other failure is wrapped;
            // either way the channel is closed with it before the error is rethrown.
            channel.d(e as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", e))
            throw e
        }
        // The normal end closes the channel with null, so each exit path closes it once.
        channel.d(null)
        return Unit
    }

    /** Queues the request by its bounds and waits until it is served. */
    private suspend fun bringIntoView(): Any? {
        val node = first as v.g_2
        val scroller = node.q
        val request = v.e_2(node, second as t1.a1_2, third as m6.a_2)
        val bounds = request.a() as b1.d_2?
        if (bounds != null && !scroller.I0(bounds, scroller.x)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val item = o.h_2(request, continuation)
                val queue = scroller.t
                val requests = queue.a
                // The bounds are read again inside the suspension; if they are now null, the
                // caller resumes at once.
                val currentBounds = request.a() as b1.d_2?
                if (currentBounds == null) {
                    continuation.resume(Unit)
                } else {
                    // The cancellation handler is registered before the item is inserted.
                    continuation.invokeOnCancellation(LambdaCallback(queue, 24, item))
                    var inserted = false
                    // Entries are scanned from newest to oldest, and entries without bounds are
                    // skipped.
                    for (index in requests.f - 1 downTo 0) {
                        val otherBounds = (requests.d[index] as o.h_2).a.a() as b1.d_2? ?: continue
                        val overlap = currentBounds.d(otherBounds)
                        // When the overlap equals the new bounds, the item goes right after that
                        // entry; with entries A and B and a match on B, it lands at index 2.
                        if (overlap == currentBounds) {
                            requests.a(index + 1, item)
                            inserted = true
                            break
                        }
                        // Otherwise every entry from this index to the end is cancelled with the
                        // cause, and the scan goes on.
                        if (overlap != otherBounds) {
                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                            for (pending in requests.f - 1 downTo index) {
                                (requests.d[pending] as o.h_2).b.c(cause)
                            }
                        }
                    }
                    // With no match, the item goes to the front of the queue.
                    if (!inserted) {
                        requests.a(0, item)
                    }
                    if (!scroller.y) {
                        scroller.J0()
                    }
                }
            }
        }
        return Unit
    }

    /** Copies the body into the writer; a failure cancels the response. */
    private suspend fun copyBody(writer: io.ktor.utils.io.d0): Any? {
        val response = second as e5.c_2
        try {
            io.ktor.utils.io.z_2.d(third as io.ktor.utils.io.n_2, writer.d, Long.MAX_VALUE)
        } catch (e: CancellationException) {
            response.cancel(e)
            throw e
        } catch (e: Throwable) {
            response.cancel(CancellationException("Receive failed", e))
            throw e
        }
        return Unit
    }

    /** After the timeout, cancels the request's job with a timeout error. */
    private suspend fun timeoutRequest(): Any? {
        val request = second as d5.d_2
        // first must be a Long; delay returns at once for values at or below zero, and
        // cancellation during the wait skips everything below.
        delay(first as Long)
        val url = request.a
        url.a()
        val builder = StringBuilder(256)
        a.a_2.i(url, builder)
        val urlString = builder.toString()
        val capability = v4.m0_2.a
        val capabilities = request.f.e(t4.g_2.a) as Map<*, *>?
        val timeoutConfig = capabilities?.get(capability) as v4.n0_2?
        val requestTimeout = timeoutConfig?.a
        val cause = v4.h0_2(urlString, requestTimeout, null)
        // The log line uses the url object, while the error uses the string built above.
        v4.p0_2.a.d("Request timeout: $url")
        (third as x6.z0_2).d(CancellationException(cause.message!!, cause))
        return Unit
    }

    private suspend fun detectGestures(pointerScope: n1.e0): Any? {
        // coroutineScope returns only after every child launched by the block has finished.
        coroutineScope(t3.t_2(pointerScope, second as y.p0_2, third as c0.q0_2, null))
        return Unit
    }

    private suspend fun logResponseBody(response: e5.c_2): Any? {
        val level = third as z4.e_2
        // Returns early when the level is NONE or the attribute is already set.
        if (level == z4.e_2.NONE || response.b().attributes.b(z4.k_2.b)) {
            return Unit
        }
        val logger = response.b().attributes.c(z4.k_2.a) as z4.d_2
        val log = StringBuilder()
        try {
            s7.v_2.q(log, m8.i_2.w(response), response.c())
        } catch (e: Throwable) {
            // A body that cannot be read is skipped; what was collected is still logged.
        }
        // Logging still happens after a swallowed read failure, and logger.b runs after it.
        logger.d(u6.j_2.g0(log.toString()).toString())
        logger.b()
        return Unit
    }

    private suspend fun sendElement(): Any? {
        val channel = second as z6.t_2
        // runCatching also captures cancellation, so a failure is returned wrapped in z6.k_2
        // instead of being thrown.
        val outcome = runCatching { channel.m(third) }
        val failure = outcome.exceptionOrNull()
        return z6.m_2(if (failure != null) z6.k_2(failure) else Unit)
    }
}
