// Stand-in for Ktor logging's internal body reader under this short name, as the library code kept in this app uses it (inert).
package s7

object v_2 {
    suspend fun q(log: StringBuilder, contentType: Any?, content: Any?) = Unit
}
