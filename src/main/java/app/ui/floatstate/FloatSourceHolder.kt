/*
 * Forwards both float reads to a replaceable source and keeps the last j_2 created by
 * attachObserver.
 */
package app.ui.floatstate

import unit.b_2
import q7.j_2
import app.ui.floatstate.a_2
import app.ui.floatstate.g_2

class FloatSourceHolder : b_2 {
    var source: a_2 = g_2.d
    var state: j_2? = null

    override fun a(): Float = source.a().a()
    override fun p(): Float = source.a().p()

    /**
     * Each call overwrites state, so only the newest j_2 is retained.
     */
    fun attachObserver(observer: (Any?) -> Unit): j_2 {
        val owner = j_2().also { it.d = observer }
        state = owner
        return owner
    }
}
