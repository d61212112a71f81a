package upload

/** The leaderboard view model as UploadCoroutine kind 2 names it. */
typealias UploadViewModel = app.profile.ScoreViewModel
