// Stand-in for Compose foundation's internal SelectionLayout, as the library code kept in this app uses it.
package a1

/** A selection layout: [b] whether the start handle moves, [d] the current selectable's info, [e] its cross status (1 = crossed). */
open class x_2(
    @JvmField val b: Boolean,
    @JvmField val d: Any?,
    private val crossStatus: Int,
) {
    fun e(): Int = crossStatus
}
