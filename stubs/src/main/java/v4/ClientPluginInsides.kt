// Stand-in for Ktor client's internal response-validation and timeout plugin parts, as the library code kept in this app uses them.
package v4

import c5.b_2

/** A plugin logger. */
class Logger {
    fun d(message: String) = Unit
}

/** Default response validation: [a] the validated-call marker, [b] its logger. */
object e_2 {
    @JvmField val a: Any = Any()
    @JvmField val b = Logger()
}

/** The expectSuccess attribute [c]. */
object s_2 {
    @JvmField val c: Any = Any()
}

/** A response exception: kind 0 client, 1 redirect, 2 server. */
class d_2(response: Any?, body: String, val kind: Int) : b_2(response, body)

/** The timeout capability [a]. */
object m0_2 {
    @JvmField val a: Any = Any()
}
/** Timeout settings: [a] the request timeout. */
class n0_2(@JvmField val a: Long?)
/** A request timeout failure. */
class h0_2(url: String, timeout: Long?, cause: Throwable?) :
    java.io.IOException("Request timeout has expired [url=$url, request_timeout=${timeout ?: "unknown"} ms]", cause)
/** The timeout plugin's logger [a]. */
object p0_2 {
    @JvmField val a = Logger()
}
