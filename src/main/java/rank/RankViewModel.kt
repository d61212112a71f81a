package rank

/** The leaderboard view model as RankScreen names it. */
typealias RankViewModel = app.profile.ScoreViewModel
