// Stand-in for kotlinx.serialization.json's internal naming check under this short name, as the library code kept in this app uses it.
package q7

object q_2 {
    /** Whether enum names are decoded case-insensitively; the stand-in Json options never ask for it. */
    fun i(descriptor: Any?, json: Any?): Boolean = false
}
