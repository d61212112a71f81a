// Stand-in for Compose animation's internal snapshot-read lambda at this compiled name, as the first commit's library fragments use it (inert).
package k

class q_2(private val state: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state
}
