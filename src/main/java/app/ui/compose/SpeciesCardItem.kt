package app.ui.compose

import androidx.compose.runtime.Composable
import cn.valviren.shiguangtujian.data.Species

/** A cell of the second collection grid: the collection's [SpeciesCard]. */
@Composable
fun SpeciesCardItem(species: Species, isUnlocked: Boolean, isAdUnlocked: Boolean, captureCount: Int, onClick: () -> Unit) =
    SpeciesCard(species, isUnlocked, isAdUnlocked, captureCount, onClick)
