// Stand-in for Compose ui-geometry's Offset at this compiled name, as the first commit's library fragments use it.
package b1

/** An offset packed in [packed]. */
data class c_2(@JvmField val packed: Long)
