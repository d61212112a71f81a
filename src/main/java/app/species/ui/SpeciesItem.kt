/*
 * Draws one grid cell. It looks up the species at the index and derives its collected and unlocked
 * flags from the id sets. It takes its count from the map, defaulting to 0, and passes all of them
 * to SpeciesCardItem.
 */
package app.species.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.compose.SpeciesCardItem
import cn.valviren.shiguangtujian.data.Species

class SpeciesItem(
    val speciesList: List<Species>,
    val owner: CollectionViewModel,
    val collected: MutableState<Set<String>>,
    val unlocked: State<Set<String>>,
    val counts: State<Map<String, Int>>,
) {
    @Composable
    operator fun invoke(index: Int) {
        val row = speciesList[index]
        val id = row.id
        val isCollected = collected.value.contains(id)
        val isUnlocked = unlocked.value.contains(id)
        val count = counts.value[id] ?: 0
        // remember keeps one OpenDetailAction per owner and species pair across recompositions.
        val onClick = remember(owner, row) { OpenDetailAction(owner, row) }
        SpeciesCardItem(row, isCollected, isUnlocked, count, onClick)
    }
}
