// Stand-in for Ktor client's engine-capabilities key under this short name, as the library code kept in this app uses it.
package t4

object g_2 {
    @JvmField val a: Any = Any()
}
