// Stand-in for Compose ui's internal node helpers under these short names, as the library code kept in this app uses them (inert).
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
