package app.ads

import androidx.navigation.NavHostController
import app.capture.CaptureViewModel

/** The game route's exits: kind 0 leaves the game, kind 1 finishes the round and goes home. */
class GameAction(
    val mainViewModel: AdViewModel,
    val viewModel: CaptureViewModel,
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            navController.popBackStack()
        } else {
            // The round was recorded when it ended; reporting again changes nothing.
            mainViewModel.report(viewModel.scoreState.intValue)
            navController.popBackStack("home", false)
        }
    }
}
