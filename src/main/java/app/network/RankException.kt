package app.network

/** A leaderboard call the server answered with a non-zero code; the message is the server's text. */
class RankException(message: String) : Exception(message)
