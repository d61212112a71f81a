// Stand-in for kotlinx.serialization.json's internal naming check at this compiled name, as the first commit's library fragments use it.
package q7

object q_2 {
    /** Whether enum names are decoded case-insensitively; the stand-in Json options never ask for it. */
    fun i(descriptor: Any?, json: Any?): Boolean = false
}
