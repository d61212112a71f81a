/*
 * Connects composer-holding routes to the about and game screens. Each method runs its screen
 * through composeWith and ignores changed.
 */
package app.ui.screen

import androidx.compose.runtime.Composer
import app.capture.CaptureViewModel
import app.view.composeWith

/** Screen entry points the routes call with an explicit composer. */
object ScreenHelpers {
    fun aboutScreen(onBack: () -> Unit, onOpen: (Any?, Any?) -> Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Adapts the untyped two-argument route callback to AboutScreen's (String, String)
        // signature. Whatever onOpen returns is discarded.
        composeWith(composer) { AboutScreen(onBack) { title, file -> onOpen(title, file) } }
    }

    fun gameScreen(
        viewModel: CaptureViewModel,
        onLeave: () -> Unit,
        onScore: (Any?) -> Any?,
        onNavigateToRank: (Any?) -> Any?,
        onFinish: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        // All callbacks are passed through in GameScreen's parameter order.
        composeWith(composer) { GameScreen(viewModel, onLeave, onScore, onNavigateToRank, onFinish) }
    }
}
