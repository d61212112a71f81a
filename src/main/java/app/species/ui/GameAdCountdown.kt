package app.species.ui

import ads.AdPlacement
import app.capture.CaptureViewModel

/** Counts the game's ad slot down in [CaptureViewModel.adState]: 2, 1, 0 a second apart (UploadCoroutine kind 1). */
suspend fun runAdCountdown(viewModel: CaptureViewModel, ad: AdPlacement) {
    @Suppress("UNCHECKED_CAST")
    (UploadCoroutine(viewModel, ad, null, 1) as suspend (Any?) -> Any?).invoke(null)
}
