package app.ads

import ads.LaunchTask
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advert.AdRepository
import app.prefs.AppPreferences
import app.theme.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AdViewModel(
    val prefs: AppPreferences,
    val ads: AdRepository,
    val onFinished: () -> Unit,
) : ViewModel() {

    /**
     * Each StateFlow holds the given initial value until the preference flow first emits.
     */
    val bestScore = prefs.highScore.stateIn(viewModelScope, a7.q0_2.a(2), 0)
    val collected = prefs.collectedIds.stateIn(viewModelScope, a7.q0_2.a(2), emptyList())
    val privacyAgreed = prefs.privacyAgreed.stateIn(viewModelScope, a7.q0_2.a(2), false)

    init {
        prefs.nickname.stateIn(viewModelScope, a7.q0_2.a(2), "")
    }

    val displayMode = prefs.themeMode.stateIn(viewModelScope, a7.q0_2.a, ThemeMode.ZHUSHA)

    /** Records the privacy consent, then starts the app's container (AdTaskContinuation kind 0). */
    fun agreePrivacy() {
        viewModelScope.launch(block = LaunchTask(this, null, 0))
    }

    /** Saves the chosen theme mode (DispatchTask kind 6); AppTheme applies it from [displayMode]. */
    fun select(mode: ThemeMode) {
        app.species.ui.DispatchTask(this, 6, mode).invoke()
    }

    /** null = ad not started, Int = remaining seconds. */
    val countdown = mutableStateOf<Int?>(null)

    /**
     * Each call launches a separate countdown, and concurrent calls all write the same countdown
     * state.
     */
    fun startCountdown(seconds: Int) {
        // The null-completion instance acts only as a template. launch invokes it, and create
        // builds the running copy.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = AdCountdownContinuation(this, seconds, null) as suspend CoroutineScope.() -> Unit)
    }
    /** Whether the round being played is recorded; the game reports null when a round starts. */
    private var recorded = false

    /**
     * Records a finished round (best score, round counter, and every third round the interstitial
     * countdown). A round is recorded once: later reports of its score, such as the rank route's,
     * change nothing until the next round starts.
     */
    fun report(score: Int?) {
        if (score == null) {
            recorded = false
        } else if (!recorded) {
            recorded = true
            startCountdown(score)
        }
    }
}
