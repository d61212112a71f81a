// Stand-in for Ktor client's internal logging plugin parts, as the library code kept in this app uses them (inert).
package z4

/** Log levels. */
enum class e_2 { ALL, HEADERS, BODY, INFO, NONE }

/** Logging attribute keys: [a] the call logger, [b] the disabled marker. */
object k_2 {
    @JvmField val a: Any = Any()
    @JvmField val b: Any = Any()
}

/** A call logger: [d] logs a line, [b] closes. */
class d_2 {
    fun d(message: String) = Unit
    fun b() = Unit
}
