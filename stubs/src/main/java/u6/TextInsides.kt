// Stand-in for Kotlin text helpers and a charset under these short names, as the library code kept in this app uses them.
package u6

object j_2 {
    fun g0(text: String): CharSequence = text.trim()
}

object a_2 {
    @JvmField val a = Charsets.UTF_8
}
