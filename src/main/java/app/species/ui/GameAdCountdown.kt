package app.species.ui

import ads.Ad
import app.capture.CaptureViewModel

/** Counts the game's ad slot down in [CaptureViewModel.adState]: 2, 1, 0 a second apart (UploadCoroutine kind 1). */
suspend fun runAdCountdown(viewModel: CaptureViewModel, ad: Ad) {
    @Suppress("UNCHECKED_CAST")
    (UploadCoroutine(viewModel, ad, null, 1) as suspend (Any?) -> Any?).invoke(null)
}
