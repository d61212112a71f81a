/*
 * Checks that two default Digest values are equal, keep their order when sorted, and print as
 * empty text.
 */
package app.digest

import org.junit.Assert.assertEquals
import org.junit.Test

class DigestTest {
    @Test
    fun twoDigestsCompareAndPrintWithoutThrowing() {
        val digests = listOf(Digest(), Digest())
        assertEquals(digests[0], digests[1])
        assertEquals(digests, digests.sorted())
        assertEquals("", digests[0].toString())
    }
}
