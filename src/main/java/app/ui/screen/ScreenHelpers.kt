package app.ui.screen

import app.capture.CaptureViewModel
import j0.composeWith
import j0.p

/** Screen entry points the routes call with an explicit composer. */
object ScreenHelpers {
    fun aboutScreen(onBack: () -> Unit, onOpen: (Any?, Any?) -> Any?, composer: p, @Suppress("UNUSED_PARAMETER") changed: Int) {
        composeWith(composer) { AboutScreen(onBack) { title, file -> onOpen(title, file) } }
    }

    fun gameScreen(
        viewModel: CaptureViewModel,
        onLeave: m6.a_2,
        onScore: m6.c_2,
        onNavigateToRank: m6.c_2,
        onFinish: m6.a_2,
        composer: p,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        composeWith(composer) { GameScreen(viewModel, onLeave, onScore, onNavigateToRank, onFinish) }
    }
}
