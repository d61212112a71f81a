package app.coroutine

import androidx.compose.ui.input.pointer.PointerInputScope
import app.capture.CaptureViewModel
import app.game.CatchResult

/** A catch's floating effect; a first catch saves the species and lists it for the result (kind 21). */
suspend fun playCatchFx(viewModel: CaptureViewModel, result: CatchResult) {
    BackgroundTaskCoroutine(viewModel, result, 21).invoke(null)
}

/** The frame loop (kind 19): one FrameTicker step per frame until the caller is cancelled; needs a frame clock. */
suspend fun CaptureViewModel.startGameLoop() {
    BackgroundTaskCoroutine(this, 19).invoke(null)
}

/** Starts a round (kind 22): resets the engine, sets PLAYING, then runs the frame loop. */
suspend fun CaptureViewModel.startRound() {
    BackgroundTaskCoroutine(this, 22).invoke(null)
}

/** Hands each tap on the board to CaptureLambda kind 2 (kind 20). */
suspend fun CaptureViewModel.detectTaps(scope: PointerInputScope) {
    BackgroundTaskCoroutine(this, 20).invoke(scope)
}
