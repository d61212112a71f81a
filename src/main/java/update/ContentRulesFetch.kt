package update

import app.network.RankApi
import cn.valviren.shiguangtujian.data.ContentValidator.ContentRulesResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The content-rules fetch and the delayed update check. `ContentRulesFetch(2, null, kind)` hands out
 * this object: launched, it runs [scheduleCheck] (kind 0); invoked with the server's address, it runs
 * [fetchContentRules] (kind 1).
 */
object ContentRulesFetch : suspend (CoroutineScope) -> Unit {
    operator fun invoke(arity: Int, completion: Any?, kind: Int): ContentRulesFetch = this

    override suspend fun invoke(scope: CoroutineScope) = scheduleCheck(scope)

    suspend operator fun invoke(baseUrl: String) = fetchContentRules(baseUrl)

    // Waits 30 seconds, then runs the update check and ignores any failure
    suspend fun scheduleCheck(scope: CoroutineScope) {
        delay(30_000L)
        runCatching { UpdateChecker.checkForUpdate() }
    }

    suspend fun fetchContentRules(baseUrl: String): ContentRulesResponse {
        val clientConfig = RankApi.createClient()
        return clientConfig.use { client ->
            client.get("$baseUrl/api/content/rules").body<ContentRulesResponse>()
        }
    }
}
