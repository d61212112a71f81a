// Stand-in for Compose foundation's internal bring-into-view node and scroller, as the library code kept in this app uses them (inert).
package v

/** A bring-into-view node and its scroller [q]. */
class g_2(@JvmField val q: Scroller)

/** A request: [a] its bounds, or null. */
class e_2(private val node: Any?, private val coordinates: Any?, private val bounds: Any?) {
    fun a(): Any? = (bounds as? () -> Any?)?.invoke()
}

/** The scroller: [t] its request queue, [x] its viewport, [y] whether it animates. */
class Scroller(@JvmField val t: Queue, @JvmField val x: Any?, @JvmField val y: Boolean) {
    fun I0(bounds: Any?, viewport: Any?): Boolean = true
    fun J0() = Unit

    /** The request queue [a]. */
    class Queue(@JvmField val a: Requests)

    /** The requests: [f] count, [d] items, [a] inserts. */
    class Requests {
        @JvmField var f: Int = 0
        @JvmField var d: Array<Any?> = arrayOfNulls(16)
        fun a(index: Int, item: Any?) = Unit
    }
}
