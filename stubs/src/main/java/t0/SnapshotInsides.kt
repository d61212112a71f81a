// Stand-in for Compose runtime's snapshot internals (SnapshotStateObserver and the global snapshot state), as the library code kept in this app uses them.
package t0

/** A snapshot state observer; [d] runs the block, observing nothing. */
class u_2 {
    fun d(scope: Any?, onChanged: Any?, block: Any?) {
        (block as? () -> Any?)?.invoke()
    }
}

/** The global snapshot state: [b] its lock, [i] the current global snapshot, [a] sends apply notifications. */
object o_2 {
    @JvmField val b = Any()
    @JvmField val i = java.util.concurrent.atomic.AtomicReference<Any?>(c_2())
    fun a() = Unit
}

/** A global snapshot; [h] its modified set, if any. */
class c_2 {
    @JvmField val h: Modified? = null

    class Modified {
        fun h(): Boolean = false
    }
}

class r_2
