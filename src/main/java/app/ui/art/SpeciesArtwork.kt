package app.ui.art

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.DispatchLambda
import art.SpeciesSilhouette
import cn.valviren.shiguangtujian.data.Species

/** The unlocked artwork (DispatchLambda kind 1: the silhouette in its rarity's gradient), else the plain silhouette. */
@Composable
fun SpeciesArtwork(species: Species, unlocked: Boolean, modifier: Modifier) {
    if (unlocked) {
        Canvas(modifier) { DispatchLambda(1, species).invoke(this) }
    } else {
        SpeciesSilhouette(species, modifier, MaterialTheme.colorScheme.onSurface, 1f)
    }
}
