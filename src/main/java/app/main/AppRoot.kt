/*
 * Builds the root composition: a navigation host that starts at "home", whose routes AppNavHost
 * adds. The update dialog host and, while the main view model's countdown holds seconds, a
 * full-size ad overlay are emitted after it. appRoot runs the private composable through
 * composeWith with the caller's composer.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ads.AdViewModel
import app.ads.AppNavHost
import app.ads.ViewModelFactory
import app.ads.ui.AdOverlay
import app.view.composeWith
import auth.LoginViewModel
import update.UpdateDialogHost

/** The app root: the navigation host from "home", and over it the update dialog and the interstitial. */
@Suppress("UNUSED_PARAMETER")
fun appRoot(container: AppInitializer, onExit: () -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { AppRoot(container, onExit) }

@Composable
private fun AppRoot(container: AppInitializer, onExit: () -> Unit) {
    // Remembered, so the back stack survives recomposition.
    val navController = rememberNavController()
    // The viewModel call caches the model in the store owner, so factory kind 5 builds it only
    // once.
    val main: AdViewModel = viewModel(factory = ViewModelFactory(container, 5))
    // Kind 6 falls to the factory's else branch, which builds the login view model.
    val login: LoginViewModel = viewModel(factory = ViewModelFactory(container, 6))
    NavHost(navController, startDestination = "home") {
        AppNavHost(main, navController, onExit, container, login).invoke(this)
    }
    UpdateDialogHost()
    // The overlay's callback sets countdown to null, which removes the overlay.
    main.countdown.value?.let { seconds ->
        Box(Modifier.fillMaxSize()) { AdOverlay(seconds) { main.countdown.value = null } }
    }
}
