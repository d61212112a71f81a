// Stand-in for Compose ui's internal snapshot-apply flag and gesture helper under these short names, as the library code kept in this app uses them (inert).
package u1

import java.util.concurrent.atomic.AtomicBoolean

object o1_2 {
    @JvmField val b = AtomicBoolean(false)
}

object z1_2 {
    suspend fun a(scope: Any?, target: Any?): Any? = Unit
}
