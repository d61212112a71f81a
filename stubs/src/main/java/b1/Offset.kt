// Stand-in for Compose ui-geometry's Offset under this short name, as the library code kept in this app uses it.
package b1

/** An offset packed in [packed]. */
data class c_2(@JvmField val packed: Long)
