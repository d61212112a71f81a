/*
 * Downloads version.json on the IO dispatcher, decodes it as VersionResponse and returns its data,
 * or null when connecting, reading or parsing throws.
 */
package cn.valviren.shiguangtujian.update

import config.baseUrl
import config.lazyInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 协程版本获取
 */
suspend fun fetchVersionInfo(): UpdateInfo? = withContext(Dispatchers.IO) {
    runCatching {
        val connection = URL("${baseUrl}/upload/android/version.json")
            .openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 8000
        connection.requestMethod = "GET"

        // The finally block disconnects even if reading throws.
        val text = try { connection.inputStream.use { input ->
            val out = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, input.available()))
            input.copyTo(out)
            String(out.toByteArray(), Charsets.UTF_8)
        } } finally { connection.disconnect() }

        val response = lazyInit.decodeFromString(VersionResponse.serializer(), text)
        response.data
    }.getOrNull()
}
