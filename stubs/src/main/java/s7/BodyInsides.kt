// Stand-in for Ktor logging's internal body reader at this compiled name, as the first commit's library fragments use it (inert).
package s7

object v_2 {
    suspend fun q(log: StringBuilder, contentType: Any?, content: Any?) = Unit
}
