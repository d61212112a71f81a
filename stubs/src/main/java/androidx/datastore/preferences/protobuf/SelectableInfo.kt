// Stand-in for Compose foundation's internal SelectableInfo, as the library code kept in this app uses it.
package androidx.datastore.preferences.protobuf

/** One selectable's handle offsets: [b] raw start, [c] raw end, [d] previous (-1 if none), [e] its layout (a c2.h0_2). */
class k_2(
    private val selectableId: Long,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Any?,
) {
    /** The anchor at [offset], with the text direction there. */
    fun a(offset: Int): c0.o_2 = c0.o_2((e as c2.h0_2).a(offset), offset, selectableId)
}
