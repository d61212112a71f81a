package app.network

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The leaderboard calls under the names the leaderboard view model's callers use. */
suspend fun RankApi.loadAll() = fetchRankList()

suspend fun RankApi.getRanking() = fetchRankList()

/** submitRank, called with the caller's frame as its continuation. */
fun RankApi.upload(nick: String, score: Int, continuation: Continuation<Any?>): Any? =
    suspend { submitRank(nick, score) }.startCoroutineUninterceptedOrReturn(continuation)
