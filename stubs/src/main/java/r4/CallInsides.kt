// Stand-in for Ktor's HttpClientCall and its attributes under the short member names the library code kept in this app calls.
package r4

/** A client call: its [attributes], [c] its request, [d] its response. */
class c_2(private val request: Request, private val response: () -> Any?) {
    @get:JvmName("attributesView")
    val attributes = Attributes()

    fun getAttributes(): Attributes = attributes
    fun c(): Request = request
    fun d(): e5.c_2 = response() as e5.c_2

    /** A request with its url. */
    class Request(private val url: String) {
        fun getUrl(): String = url
    }

    /** Typed attributes: [c] reads, [b] tests, [f] writes. */
    class Attributes {
        private val map = HashMap<Any?, Any?>()
        fun c(key: Any?): Any? = map[key]
        fun b(key: Any?): Boolean = map.containsKey(key)
        fun f(key: Any?, value: Any?) {
            map[key] = value
        }
    }
}
