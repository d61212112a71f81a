package app.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.RankApi
import app.prefs.Prefs
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScoreViewModel(
    private val api: RankApi,
    private val prefs: Prefs
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the prefs flow running for 5 s after the last collector leaves,
     * so a quick rotation doesn't restart it. Until it emits, "" and 0 are shown.
     */
    val nickname = prefs.nickname.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")
    val highScore = prefs.highScore.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val uploadState = mutableStateOf<UploadState>(UploadState.Idle)
    val errorState = mutableStateOf<String?>(null)
    val loading = mutableStateOf<Boolean>(false)
    val nicknameInput = mutableStateOf<String?>(null)

    fun submitScore() {
        // Resetting to Idle first clears any earlier Success before the new ranking arrives.
        uploadState.value = UploadState.Idle
        viewModelScope.launch { uploadState.value = Success(api.getRanking()) }
    }

    fun setLoading(value: Boolean) { loading.value = value }
    fun setNickname(value: String) { nicknameInput.value = value }
}
