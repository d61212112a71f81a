// Stand-in for Ktor client's internal body-text reader under this short name, as UploadCoroutine's library kind calls it (inert).
package a8

object m_2 {
    /** bodyAsText of a response, with the caller's frame as its continuation; the stand-in response has no body. */
    @Suppress("UNUSED_PARAMETER")
    fun i(response: Any?, charset: Any?, continuation: Any?): Any? = ""
}
