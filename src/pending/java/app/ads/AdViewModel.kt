package app.ads

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.advert.AdRepository
import app.display.DisplayMode
import app.prefs.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AdViewModel(
    val prefs: Preferences,
    val ads: AdRepository,
    val onFinished: () -> Unit,
) : ViewModel() {

    /**
     * Each StateFlow holds the given initial value until the preference flow first emits.
     */
    val scoreStyle = prefs.score.stateIn(viewModelScope, a7.q0_2.a(2), 0)
    val uploadCount = prefs.uploads.stateIn(viewModelScope, a7.q0_2.a(2), emptyList())
    val agreed = prefs.agreed.stateIn(viewModelScope, a7.q0_2.a(2), false)

    init {
        prefs.note.stateIn(viewModelScope, a7.q0_2.a(2), "")
    }

    val displayMode = prefs.mode.stateIn(viewModelScope, a7.q0_2.a, DisplayMode.ZHUSHA)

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
}
