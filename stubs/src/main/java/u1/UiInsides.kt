// Stand-in for Compose ui's internal snapshot-apply flag and gesture helper at these compiled names, as the first commit's library fragments use them (inert).
package u1

import java.util.concurrent.atomic.AtomicBoolean

object o1_2 {
    @JvmField val b = AtomicBoolean(false)
}

object z1_2 {
    suspend fun a(scope: Any?, target: Any?): Any? = Unit
}
