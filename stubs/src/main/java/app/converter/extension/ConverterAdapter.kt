// Stands in for Ktor's KotlinxSerializationJsonExtensions (its format and Flow writer are private), as app.converter uses it.
package app.converter.extension

import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeStringUtf8
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat

class ConverterAdapter(val format: StringFormat) {
    /** Streams no type on reading: null leaves the body to the converter's plain decode. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? = null

    /** Writes the flow's elements to [channel] as one JSON array. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend fun serializeElements(value: Any?, serializer: KSerializer<*>, charset: Charset, channel: ByteWriteChannel) {
        var first = true
        channel.writeStringUtf8("[")
        (value as Flow<Any?>).collect {
            if (!first) channel.writeStringUtf8(",")
            first = false
            channel.writeStringUtf8(format.encodeToString(serializer as KSerializer<Any?>, it))
            channel.flush()
        }
        channel.writeStringUtf8("]")
    }
}
