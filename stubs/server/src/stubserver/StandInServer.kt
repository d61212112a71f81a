// Stand-in for the game's server (leaderboard, accounts, version.json, APK, content rules, agreement pages): plain JDK HTTP, memory only.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Answers on the loopback address. Scores and accounts live in memory; `version.json`, the content
 * rules, the APK and the agreement pages are read from [files] on every request.
 */
class StandInServer(private val files: File, port: Int = 0) {
    private class Account(val userId: Long, val password: String, val nickname: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val scores = mutableListOf<Pair<String, Int>>()
    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, String>()

    /** The address the app's `sgtj.baseUrl` is set to. */
    val baseUrl: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { answer(exchange) }
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = if (ex.requestMethod == "POST") ex.requestBody.readBytes().decodeToString() else ""
        when {
            path == "/api/rank/list" -> json(ex, ok(buildJsonArray {
                for ((nick, score) in scores.sortedByDescending { it.second }.take(50)) {
                    add(buildJsonObject { put("nick", nick); put("score", score) })
                }
            }))
            path == "/api/rank/submit" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                val nick = req.text("nick")
                val score = req["score"]!!.jsonPrimitive.int
                if (nick.isBlank() || score < 0) return json(ex, fail("昵称或分数无效"))
                scores += nick to score
                json(ex, ok(null))
            }
            path == "/api/auth/register" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                val phone = req.text("phone")
                if (phone in accounts) return json(ex, fail("该手机号已注册"))
                accounts[phone] = Account(accounts.size + 1L, req.text("password"), req.text("nickname"))
                json(ex, ok(session(phone)))
            }
            path == "/api/auth/login" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                val phone = req.text("phone")
                if (accounts[phone]?.password != req.text("password")) return json(ex, fail("手机号或密码错误"))
                json(ex, ok(session(phone)))
            }
            path == "/api/auth/logout" -> {
                tokens.remove(ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                json(ex, ok(null))
            }
            path == "/api/content/rules" -> file(ex, File(files, "content-rules.json"))
            path.startsWith("/upload/android/") -> file(ex, File(files, path.removePrefix("/upload/android/")))
            path.startsWith("/agreement/") -> file(ex, File(files, path.removePrefix("/")))
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun session(phone: String): JsonElement {
        val account = accounts.getValue(phone)
        val token = UUID.randomUUID().toString()
        tokens[token] = phone
        return buildJsonObject {
            put("token", token); put("userId", account.userId); put("phone", phone); put("nickname", account.nickname)
        }
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content ?: ""

    private fun ok(data: JsonElement?) = buildJsonObject { put("code", 0); if (data != null) put("data", data) }

    private fun fail(msg: String) = buildJsonObject { put("code", 1); put("msg", msg) }

    private fun json(ex: HttpExchange, reply: JsonObject) =
        send(ex, 200, "application/json; charset=utf-8", reply.toString().toByteArray())

    private fun file(ex: HttpExchange, f: File) {
        if (!f.isFile || !f.canonicalPath.startsWith(files.canonicalPath)) return send(ex, 404, "text/plain", "not found".toByteArray())
        val type = when (f.extension) {
            "json" -> "application/json; charset=utf-8"
            "html" -> "text/html; charset=utf-8"
            else -> "application/vnd.android.package-archive"
        }
        send(ex, 200, type, f.readBytes())
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}

/** `main [port] [files]`: port 8080 and `stubs/server/files` unless given. */
fun main(args: Array<String>) {
    val server = StandInServer(File(args.getOrElse(1) { "stubs/server/files" }), args.getOrElse(0) { "8080" }.toInt()).start()
    println("Stand-in server on ${server.baseUrl} (run the app with -Dsgtj.baseUrl=${server.baseUrl})")
}
