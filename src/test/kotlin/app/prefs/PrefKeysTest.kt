/*
 * parseCounts drops items with a non-number count, an empty id or no colon, lets a later duplicate
 * win, and turns null or blank input into an empty map.
 */
package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Test

class PrefKeysTest {
    @Test
    fun parseCountsSkipsBadItems() {
        assertEquals(mapOf("a" to 2), PrefKeys.parseCounts("a:2|b:x|:5|c"))
        assertEquals(mapOf("a" to 3, "b" to 1), PrefKeys.parseCounts("a:2|b:1|a:3"))
        assertEquals(emptyMap<String, Int>(), PrefKeys.parseCounts(null))
        assertEquals(emptyMap<String, Int>(), PrefKeys.parseCounts(" "))
    }
}
