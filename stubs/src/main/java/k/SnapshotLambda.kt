// Stand-in for Compose animation's internal snapshot-read lambda under this short name, as the library code kept in this app uses it (inert).
package k

class q_2(private val state: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state
}
