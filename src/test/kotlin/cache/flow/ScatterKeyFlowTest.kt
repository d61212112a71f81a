package cache.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScatterKeyFlowTest {
    private val names = Array<String?>(16) { "k$it" }

    private fun keysOf(vararg ctrl: ULong): List<String?> = runBlocking {
        val seen = mutableListOf<String?>()
        val table = ScatterTable(LongArray(ctrl.size) { ctrl[it].toLong() }, names)
        ScatterKeyFlow(ObservableScatterMap<String?, Any>(table)).collect(FlowCollector { seen.add(it) })
        seen
    }

    @Test
    fun emitsKeysOfOccupiedSlotsAndReadsSevenBytesOfTheLastGroup() {
        val empty = 0x8080808080808080UL
        // Control bytes below 0x80 mark occupied slots: here slots 0 and 2 of group 0.
        assertEquals(listOf("k0", "k2"), keysOf(0x8080808080078005UL, empty, empty))
        // Slot 7 counts in a middle group but not in the final one.
        assertEquals(listOf("k7"), keysOf(0x0580808080808080UL, empty, empty))
        assertEquals(emptyList<String?>(), keysOf(0x0580808080808080UL, empty))
        assertEquals(emptyList<String?>(), keysOf(empty))
    }
}
