/*
 * Wraps a string as an outgoing Ktor body. It encodes the string once, at construction, in the
 * content type's charset or UTF-8 if none is given, and reports that byte count as the length.
 */
package app.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.charset as charsetOf
import io.ktor.http.content.OutgoingContent

class TextContent(
    private val text: String,
    override val contentType: ContentType,
) : OutgoingContent.ByteArrayContent() {

    private val bytes = text.toByteArray(
        contentType.charsetOf() ?: Charsets.UTF_8
    )

    override val contentLength: Long get() = bytes.size.toLong()

    override fun trailers(): Headers? = null

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
