// Stand-in for Ktor client's request data under the short member names the library code kept in this app calls.
package d5

/** A request: [a] its url, [f] its attributes. */
class d_2(@JvmField val a: Url, @JvmField val f: Attributes) {
    class Url(private val text: String) {
        fun a(): String = text
        override fun toString() = text
    }

    class Attributes(private val map: Map<Any?, Any?>) {
        fun e(key: Any?): Any? = map[key]
    }
}
