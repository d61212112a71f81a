/*
 * Keeps the ranking screen's state in Compose mutable states, plus two preference flows turned
 * into StateFlows. Network and upload work runs in viewModelScope, so it is cancelled together
 * with the view model. Creating the view model starts a ranking load immediately.
 */
package app.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdTaskContinuation
import app.network.RankApi
import app.network.getRanking
import app.plugin.MergedSuspendLambda
import app.prefs.AppPreferences
import app.species.ui.UploadCoroutine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import rank.RankState
import x6.c0_2

class ScoreViewModel(
    val api: RankApi,
    val prefs: AppPreferences
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the preference flows collected for five seconds after the last
     * subscriber leaves. Until the first value arrives, readers see an empty nickname and a score
     * of 0.
     */
    val nickname = prefs.nickname.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")
    val highScore = prefs.highScore.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val uploadState = mutableStateOf<UploadState>(UploadState.Idle)
    val errorState = mutableStateOf<String?>(null)
    val uploading = mutableStateOf<Boolean>(false)
    val nicknameInput = mutableStateOf<String?>(null)

    fun submitScore() {
        // Cleared first, so a result from an earlier submission is not left showing while the new
        // request runs.
        uploadState.value = UploadState.Idle
        viewModelScope.launch { uploadState.value = Success(api.getRanking()) }
    }

    fun setUploading(value: Boolean) { uploading.value = value }
    fun setNickname(value: String) { nicknameInput.value = value }

    /** The top list: Loading until MergedSuspendLambda kind 12 writes Success or Error. */
    val state = mutableStateOf<RankState>(RankState.Loading)
    /** The score the nickname dialog offers to upload; null while the dialog is closed. */
    val pendingScore = mutableStateOf<Int?>(null)
    val toast = mutableStateOf<String?>(null)

    /**
     * This block must stay below state, pendingScore and toast. Initializers run from top to
     * bottom, so load() would find state uninitialized if the block moved above them.
     */
    init {
        load()
    }

    fun load() {
        state.value = RankState.Loading
        viewModelScope.launch { MergedSuspendLambda(null, null, this@ScoreViewModel, 12).invoke(this) }
    }

    fun refresh() = load()

    /** Arriving with a score: AdTaskContinuation kind 3 decides whether to ask for a nickname. */
    fun onEnter(score: Int) {
        c0_2.u(viewModelScope, null, null, AdTaskContinuation(this, score, null, 3), 3)
    }

    fun resetState() {
        uploadState.value = UploadState.Idle
        pendingScore.value = null
    }

    /** Saves the nickname and posts the score (UploadCoroutine kind 2). */
    fun upload(name: String, score: Int) {
        // Set before the coroutine starts, so the flag is already true when upload returns.
        setUploading(true)
        c0_2.u(viewModelScope, null, null, UploadCoroutine(this, name, score, null), 3)
    }

    fun cancelUpload() { pendingScore.value = null }
    fun showMessage(message: String?) { toast.value = message }
    /**
     * Resetting to null after the message is shown keeps the same message from appearing again.
     */
    fun consumeToast() { toast.value = null }
}
