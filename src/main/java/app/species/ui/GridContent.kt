/*
 * Fills a lazy grid with one cell per SpeciesList.items entry and draws each cell through
 * SpeciesItem with the shared collection states.
 */
package app.species.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import app.catalog.SpeciesList

class GridContent(
    val owner: CollectionViewModel,
    val collected: MutableState<Set<String>>,
    val unlocked: MutableState<Set<String>>,
    val counts: MutableState<Map<String, Int>>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val list = SpeciesList.items
        scope.items(
            count = list.size,
            key = { list[it].id },
            contentType = SpeciesHeader(0, list),
            itemContent = { index ->
                SpeciesItem(list, owner, collected, unlocked, counts)(index)
            },
        )
    }
}
