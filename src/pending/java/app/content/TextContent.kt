package app.content

import app.http.ContentType
import app.http.Headers

class TextContent(
    private val text: String,
    override val contentType: ContentType,
) : OutgoingContent() {

    /**
     * Encoded once, using the content type's charset or UTF-8. contentLength counts bytes, not
     * characters.
     */
    private val bytes = text.toByteArray(
        contentType.charsetOf() ?: Charsets.UTF_8
    )

    override val contentLength: Long get() = bytes.size.toLong()

    override val trailers: Headers? get() = null

    override fun getBytes(): ByteArray = bytes

    /**
     * Shows only the first 30 characters of the text.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
