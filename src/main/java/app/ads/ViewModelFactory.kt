package app.ads

import ads.AdManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capture.CaptureViewModel
import app.main.AppInitializer
import app.profile.ScoreViewModel
import app.species.ui.CollectionViewModel
import auth.LoginViewModel

/**
 * Builds the app's view models from the container; [kind] picks which: 2 game, 3 collection,
 * 4 leaderboard, 5 main, any other the login view model.
 */
class ViewModelFactory(val container: AppInitializer, val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        2 -> CaptureViewModel(container.preferences, AdManager())
        3 -> CollectionViewModel(container.preferences, AdManager())
        4 -> ScoreViewModel(container.repository, container.preferences)
        5 -> AdViewModel(container.preferences, AdManager(), container::start)
        else -> LoginViewModel(container.preferences, container.client)
    } as T
}
