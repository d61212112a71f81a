// Stand-in for Kotlin text helpers and a charset at these compiled names, as the first commit's library fragments use them.
package u6

object j_2 {
    fun g0(text: String): CharSequence = text.trim()
}

object a_2 {
    @JvmField val a = Charsets.UTF_8
}
