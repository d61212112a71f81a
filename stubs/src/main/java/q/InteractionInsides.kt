// Stand-in for Compose foundation's interaction source and interactions under these short names, as the library code kept in this app uses them (inert).
package q

/** An interaction source: [a] its interactions, [a] with an argument emits one. */
class i_2(@JvmField val a: Any?) {
    suspend fun a(interaction: Any?) = Unit
}
class k_2
class h_2
class f_2
class g_2
