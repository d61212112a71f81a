package api

/** The leaderboard's error as UploadCoroutine kind 2 names it. */
typealias ApiException = app.network.RankException
