/*
 * Acts as the flow collector that ContentNegotiation feeds its adapters through. For each adapter
 * it passes either channel-writing content or null down to the outer collector.
 */
package app.converter

import app.converter.extension.ConverterAdapter
import io.ktor.http.ContentType
import io.ktor.http.content.ChannelWriterContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.util.reflect.TypeInfo
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ConverterWrapper(
    private val delegate: FlowCollector<OutgoingContent?>,
    private val config: ContentType,
    private val charset: Charset,
    private val typeInfo: TypeInfo,
    public val value: Any?
) : FlowCollector<ConverterAdapter> {
    // Only UTF-8 Flow values are streamed; anything else is passed on as null.
    override suspend fun emit(adapter: ConverterAdapter) {
        // Only an exact Flow type matches, so a value typed as a Flow subtype gets null here.
        val content = if (charset == Charsets.UTF_8 && typeInfo.type == Flow::class) {
            // Elements are encoded with the serializer for the flow's type argument, looked up in
            // this adapter's own module.
            val serializer = serializerOf(adapter.format.serializersModule, typeInfo.argumentTypeInfo())
            ChannelWriterContent(
                { adapter.serializeElements(value, serializer, charset, this) },
                config.withCharsetIfNeeded(charset)
            )
        } else null
        // A null result is still emitted, and the outer firstOrNull simply skips it and goes on to
        // the next adapter.
        delegate.emit(content)
    }
}
