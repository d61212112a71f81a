package app.moderation

import app.draw.SpeciesPainter as ComposeScreens
import app.plugin.PluginLambda
import c1.Brush
import e1.Species

/**
 * Each call draws with one PluginLambda id and passes species, size and brush through unchanged.
 */
class SpeciesStyler(val styleIndex: Int) : Function3<Species, Float, Brush, Unit> {
    override fun invoke(species: Species, size: Float, brush: Brush) {
        // Indexes 0 to 22 map one-to-one onto ids 2 to 25 except 14, in no numeric order. Any
        // other index, negatives included, falls through to 14. Each id from 2 to 25 is used
        // exactly once, so adding a style means taking a new id.
        when (styleIndex) {
            0 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(21), size, brush)
            1 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(2), size, brush)
            2 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(6), size, brush)
            3 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(25), size, brush)
            4 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(8), size, brush)
            5 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(22), size, brush)
            6 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(11), size, brush)
            7 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(17), size, brush)
            8 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(24), size, brush)
            9 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(16), size, brush)
            10 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(12), size, brush)
            11 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(10), size, brush)
            12 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(20), size, brush)
            13 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(18), size, brush)
            14 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(15), size, brush)
            15 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(23), size, brush)
            16 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(9), size, brush)
            17 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(13), size, brush)
            18 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(5), size, brush)
            19 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(7), size, brush)
            20 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(19), size, brush)
            21 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(3), size, brush)
            22 -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(4), size, brush)
            else -> ComposeScreens.drawWithBrushAndAlpha(species, PluginLambda(14), size, brush)
        }
    }
}
