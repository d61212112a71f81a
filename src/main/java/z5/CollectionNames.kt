// Short names for the Kotlin collections (kotlin.collections), pointed at the real builders.
package z5

object m_2 {
    fun <T> x(vararg elements: T): List<T> = listOf(*elements)
}

object v_2 {
    val d: Set<Nothing> = emptySet()
}

object u_2 {
    val d: Map<Nothing, Nothing> = emptyMap()
}
