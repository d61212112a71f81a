/*
 * Connects routes that hold a Composer to the screen composables. Each method wraps one screen
 * call in composeWith, which runs the composable body with that composer and a changed mask of 0.
 * The changed argument passed in is therefore ignored.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import app.ads.AdViewModel
import app.profile.ScoreViewModel
import app.species.ui.CollectionViewModel
import app.view.composeWith

/** Screen entry points the routes call with an explicit composer. */
object ComposeScreens {
    fun homeScreen(
        viewModel: AdViewModel,
        onStartGame: () -> Unit,
        onOpenCollection: () -> Unit,
        onOpenRank: () -> Unit,
        onOpenSettings: () -> Unit,
        onExitApp: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        // The five callbacks are passed in HomeScreen's parameter order. All of them have the same
        // type, so swapping two would still compile.
        composeWith(composer) { HomeScreen(viewModel, onStartGame, onOpenCollection, onOpenRank, onOpenSettings, onExitApp) }
    }

    fun agreementScreen(title: String, file: String, onBack: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // The title and file name are forwarded unchanged. AgreementScreen receives exactly what
        // the route was given.
        composeWith(composer) { AgreementScreen(title, file, onBack) }
    }

    fun collectionScreen(viewModel: CollectionViewModel, onBack: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // onBack is forwarded as is, so the route alone decides where back leads.
        composeWith(composer) { CollectionScreen(viewModel, onBack) }
    }

    fun rankScreen(viewModel: ScoreViewModel, score: Int, onBack: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // The score is forwarded without checks, so any Int the route passes reaches RankScreen.
        composeWith(composer) { RankScreen(viewModel, score, onBack) }
    }

    fun dialogHost(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // DialogHost takes no arguments, so this entry point passes nothing but the composer.
        composeWith(composer) { DialogHost() }
    }
}
