/*
 * Draws a species as its silhouette in the given colour, always passing SpeciesSilhouette 1f as
 * its last argument.
 */
package ui.species

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import art.SpeciesSilhouette
import cn.valviren.shiguangtujian.data.Species

@Composable
fun SpeciesImage(species: Species, modifier: Modifier, color: Color) = SpeciesSilhouette(species, modifier, color, 1f)
