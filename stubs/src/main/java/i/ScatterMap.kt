// Stand-in for androidx.collection's MutableScatterMap under the compiled member names the first commit's AnimatedContent fragment uses.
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
