/*
 * Bundles many unrelated suspend tasks into one callable type. The constructor fixes an integer
 * kind, and invoke dispatches on it, reading inputs from the receiver, label and argument fields
 * plus the value passed to invoke. Secondary constructors choose the kind, except the two generic
 * ones, where the caller supplies it. Tasks include a game restart and catch handling, best-score
 * and round bookkeeping in preferences, a delayed content-rules refresh, a rewarded-ad message,
 * login and logout. Each instance carries a single task, and none of the shown cases reassigns the
 * fields after construction.
 */
package app.coroutine

import app.coroutine.a0_2
import app.coroutine.b_2
import app.coroutine.c_2
import app.coroutine.e0
import app.coroutine.f_2
import app.coroutine.g_2
import app.coroutine.h0_2
import app.coroutine.h_2
import app.coroutine.q_2
import app.coroutine.z_2
import a7.l0_2
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.protobuf.m0_2
import app.capture.CaptureFx
import app.capture.CaptureLambda
import app.capture.CaptureViewModel
import app.capture.GameStatus
import app.game.CatchResult
import app.ads.FrameTicker
import app.ads.AdViewModel
import app.moderation.ContentFilter
import app.moderation.SpeciesRegistry
import app.prefs.AuthUser
import app.prefs.PrefKeys
import app.prefs.PrefUpdateLambda
import app.prefs.dataStore
import app.species.ui.CollectionViewModel
import auth.LoginViewModel
import cn.valviren.shiguangtujian.ads.AdPlacement
import ads.AdResult
import cn.valviren.shiguangtujian.data.ContentValidator.ContentRulesResponse
import cn.valviren.shiguangtujian.data.remote.ApiResponse
import cn.valviren.shiguangtujian.data.remote.TokenVO
import j0.i2_2
import j0.l1_2
import j0.v0_2
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import o.p1_2
import u1.z1_2
import update.ContentRulesFetch
import y.p0_2

/**
 * Shared suspend block; [kind] selects which task runs.
 */
class BackgroundTaskCoroutine private constructor(
    private val kind: Int,
    private var receiver: Any? = null,
    /** Captured count for kind 10. */
    private var label: Int = 0,
    private var argument: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Builds the kind 10 preferences task: label carries the finished round's score, and flag
     * receives whether the round counter reached its limit.
     */
    constructor(label: Int, flag: Ref.BooleanRef) : this(10, null, label, flag)

    constructor(argument: Any?, kind: Int) : this(kind, null, 0, argument)

    constructor(receiver: Any?, argument: Any?, kind: Int) : this(kind, receiver, 0, argument)

    /**
     * Builds kind 29, which the when below handles in its else branch; request is the login call
     * and is stored as receiver.
     */
    constructor(request: suspend () -> Any?, viewModel: LoginViewModel) : this(29, request, 0, viewModel)

    /**
     * Builds kind 16, which invokes block with the b value of data.
     */
    constructor(block: suspend (Any?) -> Any?, data: g3.c_2) : this(16, block, 0, data)

    /**
     * Kinds 2 and 16 return whatever their call returns, kinds 1 and 19 loop until cancelled, and
     * every other shown kind returns Unit.
     */
    override suspend fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            j0.d_2.E(coroutineContext).f(v0_2(b_2.f, 0))
            val flow = (receiver as h_2).i()
            if (flow != null) {
                l0_2.m(flow as l0_2, c_2(0, argument as z_2))
            }
            Unit
        }
        1 -> {
            val state = argument as q_2
            // Cancelling and joining the previous job first means that only one blink loop writes
            // to state.b at a time.
            val job = receiver as Job?
            if (job != null) {
                job.cancel(null)
                job.join()
            }
            // Toggles between visible and hidden every 500 ms; hidden when stopped.
            try {
                // The loop never exits normally, so the finally block runs only on cancellation or
                // failure and leaves the value at 0.
                while (true) {
                    state.b.h(1.0f)
                    delay(500L)
                    state.b.h(0.0f)
                    delay(500L)
                }
            } finally {
                state.b.h(0.0f)
            }
        }
        2 -> z1_2.a(receiver as a0_2, argument as g_2)
        3 -> {
            val collector = param as a7.h_2
            val flag = Ref.BooleanRef()
            (argument as b7.x_2).a(a7.e_2(flag, 2, collector))
        }
        4 -> {
            // The fetch starts one minute after launch; cancelling the coroutine during the delay
            // skips it.
            delay(60000L)
            // runCatching swallows any fetch or parse failure, so the current banned-word list
            // stays unchanged.
            runCatching {
                val response = (receiver as ContentRulesFetch).invoke(config.baseUrl) as ContentRulesResponse?
                if (response != null && response.code == 0) {
                    val rules = response.data?.keywords
                    // The list is replaced only for a response with code 0 and a non-empty keyword
                    // list, so an empty reply never wipes the filter.
                    if (rules != null && !rules.isEmpty()) {
                        ContentFilter.bannedWords = response.data!!.keywords
                    }
                }
            }
            Unit
        }
        5 -> {
            (argument as b7.e_2).d(param as z6.r_2)
            Unit
        }
        6 -> {
            (argument as b7.f_2).j(param as a7.h_2)
            Unit
        }
        7 -> {
            (argument as a7.h_2).g(param)
            Unit
        }
        8 -> {
            (param as n1.e0).G0(c0.z_2(argument as Function1<*, *>, null, 0))
            Unit
        }
        9 -> {
            coroutineScope(c4.e_2(param as n1.e0, argument as p0_2, null, 3))
            Unit
        }
        10 -> {
            val prefs = param as MutablePreferences
            // A missing key counts as 0 for both the best score and the round count.
            val best = prefs[PrefKeys.bestScore] ?: 0
            if (label > best) {
                prefs[PrefKeys.bestScore] = label
            }
            val rounds = (prefs[PrefKeys.roundCount] ?: 0) + 1
            val flag = argument as Ref.BooleanRef
            // Example: stored count 2 becomes 3, so flag is true and 0 is written back. Stored
            // count 0 becomes 1, so flag is false and 1 is stored.
            flag.element = rounds >= 3
            // The round counter restarts once it reaches 3.
            prefs[PrefKeys.roundCount] = if (!flag.element) rounds else 0
            Unit
        }
        11 -> {
            val scope = param as CoroutineScope
            val state = argument as f0.q_2
            l0_2.m(state.q.a, a7.e_2(state, 5, scope))
            Unit
        }
        12 -> {
            val animatable = (receiver as f0.w_2).c as l.d_2
            animatable.c(0.0f, argument as l.l_2)
            Unit
        }
        13 -> {
            val repository = (receiver as AdViewModel).prefs
            m8.i_2.A(repository.context.dataStore, PrefUpdateLambda(argument, null, 3))
            Unit
        }
        14 -> {
            l0_2.m((receiver as q.i_2).a, c_2(2, argument as t0.r_2))
            Unit
        }
        15 -> {
            l1.c_2.N(argument as List<*>, param as g3.i_2)
            Unit
        }
        16 -> (receiver as suspend (Any?) -> Any?).invoke((argument as g3.c_2).b)
        17 -> {
            val actor = argument as g3.k_2
            check(((actor.g as e0).e as AtomicInteger).get() > 0)
            // The check requires at least one pending unit. The body runs once per unit until
            // decrementAndGet reaches zero, and ensureActive ends the loop by throwing if the
            // scope was cancelled.
            do {
                (actor.d as CoroutineScope).coroutineContext.ensureActive()
                val consume = actor.e as suspend (Any?) -> Any?
                consume((actor.f as z6.e_2).i())
            } while (((actor.g as e0).e as AtomicInteger).decrementAndGet() != 0)
            Unit
        }
        18 -> {
            val viewModel = receiver as CollectionViewModel
            // Shows the failure message from the rewarded ad requested for the UNLOCK_ARTWORK
            // placement.
            val result = viewModel.showRewardedAd(AdPlacement.UNLOCK_ARTWORK)
            viewModel.showMessage((result as AdResult.Failed).message)
            Unit
        }
        19 -> {
            val lastFrame = kotlin.jvm.internal.Ref.LongRef()
            // Each frame gets a new FrameTicker, but all of them share one LongRef, so a value
            // stored on one frame is seen by the next. The loop ends only through cancellation.
            while (true) {
                j0.d_2.E(coroutineContext).f(FrameTicker(lastFrame, 1, argument as CaptureViewModel))
            }
        }
        20 -> {
            p1_2.d(param as androidx.compose.ui.input.pointer.PointerInputScope, CaptureLambda(argument as CaptureViewModel, 2))
            Unit
        }
        21 -> {
            val target = argument as CatchResult
            val points = target.points
            val speciesId = target.speciesId
            val viewModel = receiver as CaptureViewModel
            // collectSpecies returns true only when the species was not stored before. Only then
            // are the in-memory collected set and the unlocked list extended.
            val newlyCollected = viewModel.prefs.collectSpecies(speciesId) as Boolean
            if (newlyCollected) {
                // Using + builds a new set, so any holder of the old set does not see the change.
                viewModel.collectedIds = viewModel.collectedIds + speciesId
                viewModel.unlockedSpecies.add(SpeciesRegistry.findById(speciesId))
            }
            // Every catch adds an effect, whether or not the species is new. nextFxId is
            // post-incremented, so each effect gets a distinct id.
            viewModel.collectedFx.add(
                CaptureFx(
                    viewModel.nextFxId++, target.x, target.y,
                    m0_2.i(if (newlyCollected) "\u70b9\u4eae +" else "+", points),
                    newlyCollected, System.currentTimeMillis()
                )
            )
            Unit
        }
        22 -> {
            val viewModel = argument as CaptureViewModel
            // The collected ids are read once from preferences, and the same set is given to both
            // the view model and the engine.
            val collectedIds = a7.m0_2.j(viewModel.prefs.collectedIds) as Set<String>
            viewModel.collectedIds = collectedIds
            val engine = viewModel.game
            // Every counter and list is reset before the status becomes PLAYING and before
            // startGameLoop runs, so the first tick sees a fresh round with 90 seconds and level
            // 1.
            engine.items.clear()
            engine.bursts.clear()
            engine.score = 0
            engine.streak = 0
            engine.caught = 0
            engine.missed = 0
            engine.timeLeft = 90.0f
            engine.elapsed = 0.0f
            engine.spawnTimer = 0.0f
            engine.level = 1
            engine.collectedIds = collectedIds
            viewModel.unlockedSpecies.clear()
            viewModel.collectedFx.clear()
            viewModel.playState.value = GameStatus.PLAYING
            viewModel.startGameLoop()
            Unit
        }
        23 -> {
            (receiver as a7.g_2).a(i2_2(argument as l1_2, 1))
            Unit
        }
        24 -> {
            (receiver as q.i_2).a(argument as q.f_2)
            Unit
        }
        25 -> {
            (receiver as q.i_2).a(argument as q.g_2)
            Unit
        }
        26 -> {
            val pointerScope = param as n1.e0
            val state = argument as m.r_2
            val onDrag = m.q_2(state, null)
            val onEnd = h0_2(17, state)
            coroutineScope(f_2(pointerScope, onDrag, onEnd, o.l0_2(pointerScope), null))
            Unit
        }
        27 -> {
            m8.i_2.p(param as n1.e0, c0.z_2(argument as m.f_2, null, 1))
            Unit
        }
        28 -> {
            val viewModel = argument as LoginViewModel
            val user = viewModel.session.user.value as AuthUser?
            if (user != null) {
                // The remote logout runs only when a user is signed in, and runCatching ignores
                // its failure.
                runCatching { viewModel.api.logout(user.token) }
            }
            // The data-store update runs on every path, whether or not the remote logout
            // succeeded.
            m8.i_2.A(viewModel.prefs.context.dataStore, a7.v0_2(2, null, 1))
            Unit
        }
        else -> {
            val viewModel = argument as LoginViewModel
            try {
                val response = (receiver as suspend () -> Any?).invoke() as ApiResponse<*>
                val token = response.data as TokenVO?
                if (response.code != 0 || token == null) {
                    val msg = response.msg
                    viewModel.setError(msg ?: "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                } else {
                    val authUser = AuthUser(token.token, token.userId, token.phone, token.nickname)
                    // On success, the token, user id, phone and nickname are saved through the
                    // data store as an AuthUser.
                    m8.i_2.A(viewModel.prefs.context.dataStore, PrefUpdateLambda(authUser, null, 1))
                }
            } catch (e: Exception) {
                // Any exception from the request or the casts shows a second fixed message instead
                // of the server text.
                viewModel.setError("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
            } finally {
                // Loading is switched off on every path, including failure and exception.
                viewModel.setLoading(false)
            }
            Unit
        }
    }
}
