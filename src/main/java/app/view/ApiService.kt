package app.view

import app.network.createHttpClient
import cn.valviren.shiguangtujian.data.remote.ApiResponse
import cn.valviren.shiguangtujian.data.remote.LoginRequest
import cn.valviren.shiguangtujian.data.remote.RegisterRequest
import cn.valviren.shiguangtujian.data.remote.TokenVO
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * 账号接口：登录、注册、退出。A non-zero code comes back in the response with the server's text in
 * msg; only a failed connection throws.
 *
 * [kind] is the number the container constructs it with (`AppClient(1)`); it selects nothing.
 */
class ApiService(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val client = createHttpClient()

    /** Sent as a bearer token on the calls after it, once a login or register has given one. */
    @Volatile
    private var authToken: String? = null

    fun setAuthToken(token: String?) {
        authToken = token
    }

    suspend fun login(phone: String, password: String): ApiResponse<TokenVO> =
        post("/api/auth/login", LoginRequest(phone, password))

    suspend fun register(phone: String, password: String, nickname: String): ApiResponse<TokenVO> =
        post("/api/auth/register", RegisterRequest(phone, password, nickname))

    /** Ends the session of [token] on the server; this client stops sending a token. */
    suspend fun logout(token: String): ApiResponse<String> {
        authToken = null
        return client.post("${config.baseUrl}/api/auth/logout") { bearerAuth(token) }.body()
    }

    private suspend inline fun <reified T> post(path: String, request: T): ApiResponse<TokenVO> =
        client.post("${config.baseUrl}$path") {
            authToken?.let { bearerAuth(it) }
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
}
