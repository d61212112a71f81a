package app.profile

/** What the last fetch of ScoreViewModel.submitScore brought: nothing yet, or the ranking. */
sealed interface UploadState {
    object Idle : UploadState
}
