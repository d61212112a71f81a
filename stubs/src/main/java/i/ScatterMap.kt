// Stand-in for androidx.collection's MutableScatterMap under the short member names the AnimatedContent kept in ComposeScreens uses.
package i

class y_2 {
    private val map = LinkedHashMap<Any?, Any?>()

    /** The number of entries. */
    val e: Int get() = map.size

    fun e(key: Any?): Any? = map[key]
    fun b(key: Any?): Boolean = map.containsKey(key)
    fun a() = map.clear()
    fun i(key: Any?, value: Any?) {
        map[key] = value
    }
}
