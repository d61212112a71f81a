// Short name for ktor-client-okhttp's OkHttpEngineKt body lambda, pointed at Ktor's public content API.
package io.ktor.client.engine.okhttp

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope

/** Under a typealias, so no class of the library's facade name is added. */
typealias OkHttpEngineKt = OkHttpBodyChannel

object OkHttpBodyChannel {
    /** The channel a request body is read from. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun a(context: CoroutineContext, content: OutgoingContent): ByteReadChannel = when (content) {
        is OutgoingContent.ReadChannelContent -> content.readFrom()
        is OutgoingContent.WriteChannelContent -> GlobalScope.writer(context) { content.writeTo(channel) }.channel
        else -> error("Unsupported content $content")
    }
}
