// Stand-in for DataStore's internal DataStoreImpl, its state classes and its SimpleActor, as the library code kept in this app uses them (inert).
package g3

import kotlinx.coroutines.CoroutineScope

/** A data store: [f] its scope, [j] its in-memory cache, [n] its update actor. */
class b0_2(@JvmField val f: CoroutineScope, @JvmField val j: Cache, @JvmField val n: k_2) {
    /** The cached state [s] and its flow [e]. */
    class Cache(@JvmField val e: Any?, private val state: j0_2) {
        fun s(): j0_2 = state
    }
}

/** A store state. */
open class j0_2
/** Data read: [b] the value. */
class c_2(@JvmField val b: Any?) : j0_2()
/** Not read yet. */
class l0_2 : j0_2()
/** Final: [b] the failure. */
class e0(@JvmField val b: Throwable) : j0_2()
/** A read failed. */
class c0_2 : j0_2()

/** An update message. */
class d0(val transform: Any?, val ack: Any?, val lastState: Any?, val context: Any?)

/** The actor: [d] its scope, [e] its consumer, [f] its queue, [g] its pending count. */
class k_2(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)

/** Reads the current state in the store's context; the cached state here. */
class o_2(private val store: b0_2, private val completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = store.j.s()
}

/** An initializer api. */
class i_2
