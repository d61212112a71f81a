package app.ads

import app.capture.CaptureViewModel
import s3.f0_2

/** The game route's exits: kind 0 leaves the game, kind 1 finishes the round and goes home. */
class GameAction(
    val scoreReporter: ScoreReporter,
    val viewModel: CaptureViewModel,
    val navHost: f0_2,
    val kind: Int,
) : m6.a_2 {
    override fun invoke() {
        if (kind == 0) {
            navHost.popBackStack()
        } else {
            // The round was recorded when it ended; reporting again changes nothing.
            scoreReporter.report(viewModel.scoreState.intValue)
            navHost.popBackStack("home", false)
        }
    }
}

typealias GameResultAction = FrameTicker
