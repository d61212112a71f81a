package screen

/** The leaderboard's names as MergedSuspendLambda kind 12 uses them. */
typealias ListViewModel = app.profile.ScoreViewModel
typealias LoadedState = rank.RankState.Success
typealias FailedState = rank.RankState.Error
