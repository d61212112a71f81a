package app.species.ui

/**
 * Kinds 0 and 1 read the item at the given index and report no content type;
 * any other kind calls every listener in [list] with the value.
 */
class SpeciesHeader(
    val kind: Int,
    val list: List<*>,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Indexing still throws for an out-of-range index, even though the item is
                // discarded.
                list[(value as Number).toInt()]
            }
            1 -> {
                list[(value as Number).toInt()]
            }
            else -> {
                val size = list.size
                // The size is read before the loop, so listeners added during the calls are not
                // run this time.
                for (i in 0 until size) {
                    (list[i] as (Any?) -> Any?).invoke(value)
                }
                return Unit
            }
        }
        return null
    }
}
