// Stands in for lifecycle-viewmodel's CreationExtras, whose backing map is internal.
package base

abstract class BaseExtras(@Suppress("UNUSED_PARAMETER") flags: Int = 0) {
    val map: MutableMap<Any?, Any?> = LinkedHashMap()
}
