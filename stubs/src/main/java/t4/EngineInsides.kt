// Stand-in for Ktor client's engine-capabilities key at this compiled name, as the first commit's library fragments use it.
package t4

object g_2 {
    @JvmField val a: Any = Any()
}
