/*
 * Walks the control words of the wrapped map's backing scatter map one group at a time. It emits
 * the key stored at each slot whose control byte marks it occupied, in slot order.
 */
package cache.flow

import kotlinx.coroutines.flow.FlowCollector

class ScatterKeyFlow<K>(private val map: ObservableScatterMap<K, *>) {

    suspend fun collect(collector: FlowCollector<K>) {
        val scatterMap = map.map
        val ctrl = scatterMap.ctrl
        val keys = scatterMap.keys
        val last = ctrl.size - 2
        if (last < 0) return
        var group = 0
        while (true) {
            var word = ctrl[group]
            // Skip groups that hold no occupied slot.
            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bits = if (group == last) 7 else 8
                for (r in 0 until bits) {
                    // A control byte below 0x80 marks an occupied slot.
                    if ((word and 0xffL) < 128L) {
                        // The slot index is the group times eight plus the byte position, so group
                        // 2, byte 3 reads keys[19]. The group at index last scans only 7 bytes,
                        // and then the loop ends.
                        collector.emit(keys[(group shl 3) + r])
                    }
                    word = word shr 8
                }
                if (bits != 8) break
            }
            if (group == last) break
            group++
        }
    }
}
