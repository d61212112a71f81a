package update2

import app.network.RankApi
import cn.valviren.shiguangtujian.data.ContentValidator.ContentRulesResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object ContentRulesFetch {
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
