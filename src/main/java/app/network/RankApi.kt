/*
 * Calls the rank list and rank submit endpoints under config.baseUrl through one HTTP client that
 * is created with the object. Each call decodes the body into its response type and treats any
 * code other than 0 as failure. On failure it throws RankException with the server's msg, or a
 * fixed message when msg is null.
 */
package app.network

import cn.valviren.shiguangtujian.data.remote.RankItem
import cn.valviren.shiguangtujian.data.remote.RankListResponse
import cn.valviren.shiguangtujian.data.remote.RankSubmitRequest
import cn.valviren.shiguangtujian.data.remote.RankSubmitResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** 排行榜服务接口 */
class RankApi {
    private val baseUrl = config.baseUrl
    private val client = createHttpClient()

    /**
     * 获取排行榜
     * @return 排行榜列表
     */
    suspend fun fetchRankList(): List<RankItem> {
        // Network and decoding errors are not caught here and reach the caller.
        val response: RankListResponse = client.get("$baseUrl/api/rank/list").body()

        if (response.code != 0) {
            throw RankException(response.msg ?: "榜单读取失败")
        }
        // A successful response with no data yields an empty list rather than null.
        return response.data ?: emptyList()
    }

    /**
     * 提交排行榜分数
     *
     * @param nick 你的昵称
     * @param score 提交的分数
     */
    suspend fun submitRank(nick: String, score: Int) {
        // The nick and score go out as a JSON body, and the call returns normally only when code
        // is 0.
        val response: RankSubmitResponse = client.post("$baseUrl/api/rank/submit") {
            contentType(ContentType.Application.Json)
            setBody(RankSubmitRequest(nick, score))
        }.body()

        if (response.code != 0) {
            throw RankException(response.msg ?: "提交失败")
        }
    }

    companion object {
        /** A new client as [createHttpClient] builds it; the caller closes it. */
        fun createClient() = createHttpClient()
    }
}
