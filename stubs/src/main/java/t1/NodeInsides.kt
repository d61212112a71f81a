// Stand-in for Compose ui's internal node helpers at these compiled names, as the first commit's library fragments use them (inert).
package t1

object f_2 {
    /** The node's view settings, read as [Settings.w]. */
    fun t(node: Any?): Settings = Settings()
    fun m(node: Any?) = Unit

    class Settings {
        @JvmField val w: Any? = null
    }
}
class a1_2
