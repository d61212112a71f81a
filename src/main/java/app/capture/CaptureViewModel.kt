/*
 * Holds one capture round: a mutable GameState that the tap handler edits in place, plus Compose
 * states that mirror it for the UI. Nothing copies game into those states except refresh, so every
 * change to game must be followed by it. requestAd sets a three-second ad slot and starts
 * runAdCountdown. It then cancels that job, clears the slot and returns a failure with a fixed
 * message.
 */
package app.capture

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdFailure
import app.ads.AdManager
import app.ads.AdRequest
import app.game.GameItem
import app.game.GameState
import app.prefs.AppPreferences
import app.species.ui.runAdCountdown
import cn.valviren.shiguangtujian.data.Species
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CaptureViewModel(
    val prefs: AppPreferences,
    val ads: AdManager,
) : ViewModel() {
    var nextFxId: Int = 0
    val game = GameState()
    /**
     * A Compose copy of game.items that refresh replaces wholesale. It is never edited directly.
     */
    val boardItems = mutableStateListOf<GameItem>()
    /** The floating "+N" and "点亮 +N" texts, oldest first. */
    val collectedFx = mutableStateListOf<CaptureFx>()
    val spawnedFx = mutableStateListOf<CaptureFx>()

    val playState = mutableStateOf(GameStatus.READY)
    val scoreState = mutableIntStateOf(0)
    /**
     * This holds 90 only until the first refresh copies game.timeLeft.
     */
    val timeLeftState = mutableFloatStateOf(90f)
    val comboState = mutableIntStateOf(0)

    init {
        mutableIntStateOf(0)
    }

    /** The ad slot "playing" and its seconds left, or null. */
    val adState = mutableStateOf<Pair<AdRequest, Int>?>(null)

    /** Frames run while PLAYING; FrameTicker counts them. */
    val frameCount = mutableLongStateOf(0L)
    val adJob = mutableStateOf<Job?>(null)
    /** Species collected before and during this round. */
    var collectedIds: Set<String> = emptySet()

    /**
     * Clearing and re-adding keeps boardItems in the same order as game.items, so draw order and
     * tap priority agree.
     */
    fun refresh() {
        scoreState.intValue = game.score
        timeLeftState.floatValue = game.timeLeft
        comboState.intValue = game.streak
        boardItems.clear(); boardItems.addAll(game.items)
    }

    suspend fun requestAd(request: AdRequest): AdFailure {
        // The slot starts with 3 seconds left.
        adState.value = Pair(request, 3)
        lateinit var job: Job
        job = viewModelScope.launch {
            runAdCountdown(this@CaptureViewModel, request)
        }
        val result = AdFailure("广告暂不可用，请稍后再试")
        // The countdown job is cancelled and adState cleared before returning, so no slot remains
        // shown after the call.
        job.cancel()
        adState.value = null
        return result
    }

    /** Species first lit in this round. */
    val unlockedSpecies = mutableStateListOf<Species>()
    val errorMessage = mutableStateOf<String?>(null)

    companion object
}
