/*
 * Converts values to and from bytes by first offering the work to converter adapters and falling
 * back to the given StringFormat only when none of them produces a result. In both directions the
 * adapters are walked as a lazy flow that stops at the first usable result, so later adapters are
 * not run. The string fallback reads the whole channel as text for decoding, and wraps encoded
 * text in TextContent.
 */
package app.converter

import io.ktor.serialization.JsonConvertException as ConvertException
import app.converter.extension.ConverterAdapter
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import app.content.TextContent
import io.ktor.http.withCharsetIfNeeded
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.StringFormat

public class ContentNegotiation(configuration: StringFormat) {

    public val configuration: StringFormat = configuration

    /**
     * Holds one adapter for each provider found by ConverterRegistry, each built from this
     * configuration. With an empty registry, every call goes straight to the string fallback.
     */
    private val converters: MutableList<ConverterAdapter> = ConverterRegistry.converters.mapTo(
        mutableListOf()
    ) { ConverterAdapter(configuration) }

    public suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
        val fromConverter = converters.asFlow()
            .map { it.deserialize(charset, typeInfo, content) }
            .firstOrNull { it != null || content.isClosedForRead }
        if (converters.isNotEmpty() && (fromConverter != null || content.isClosedForRead)) return fromConverter

        val serializer = serializerOf(configuration.serializersModule, typeInfo)
        val packet = content.readRemaining()
        try {
            return configuration.decodeFromString(serializer, packet.readText(charset))
        } catch (cause: Throwable) {
            // Every decoding failure, including one thrown by the serializer, is rethrown as
            // ConvertException with the original exception as its cause.
            throw ConvertException("Illegal input: ${cause.message}", cause)
        }
    }

    public suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?
    ): Any {
        val fromConverter = flow<OutgoingContent?> {
            converters.asFlow().collect(ConverterWrapper(this, contentType, charset, typeInfo, value))
        }.firstOrNull { it != null }
        if (fromConverter != null) return fromConverter

        val serializer = try {
            serializerOf(configuration.serializersModule, typeInfo)
        } catch (cause: SerializationException) {
            // When no serializer can be found for the static type, one is chosen from the runtime
            // value instead.
            serializerForValue(value, configuration.serializersModule)
        }
        @Suppress("UNCHECKED_CAST")
        val content = configuration.encodeToString(serializer as KSerializer<Any?>, value)
        return TextContent(content, contentType.withCharsetIfNeeded(charset))
    }
}
