// Members the library kind of UploadCoroutine calls on compiled-name objects (library-private; inert).
package app.species.ui

/** bodyAsText of a response, with the caller's frame as its continuation; the stand-in response has no body. */
@Suppress("UNUSED_PARAMETER")
fun a8.m_2.i(response: Any?, charset: Any?, continuation: Any?): Any? = ""
