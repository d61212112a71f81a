/*
 * Turns a fixed style index into a drawing function: the instance is itself a (DrawScope, Float,
 * Brush) -> Unit, and on each call the index picks one PluginLambda id for SpeciesPainter to draw.
 * The index is stored at construction, so a given instance always draws the same id.
 */
package app.moderation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.draw.SpeciesPainter
import app.plugin.PluginLambda

/**
 * Each call draws with one PluginLambda id and passes scope, size and brush through unchanged.
 */
class SpeciesStyler(val styleIndex: Int) : Function3<DrawScope, Float, Brush, Unit> {
    /**
     * invoke is the function call, so styler(scope, size, brush) lands here.
     */
    override fun invoke(scope: DrawScope, size: Float, brush: Brush) {
        // The table is not in index order: 0 draws id 21, 1 draws id 2 and 22 draws id 4, so the
        // mapping must be read row by row.
        when (styleIndex) {
            0 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(21), size, brush)
            1 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(2), size, brush)
            2 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(6), size, brush)
            3 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(25), size, brush)
            4 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(8), size, brush)
            5 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(22), size, brush)
            6 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(11), size, brush)
            7 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(17), size, brush)
            8 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(24), size, brush)
            9 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(16), size, brush)
            10 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(12), size, brush)
            11 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(10), size, brush)
            12 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(20), size, brush)
            13 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(18), size, brush)
            14 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(15), size, brush)
            15 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(23), size, brush)
            16 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(9), size, brush)
            17 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(13), size, brush)
            18 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(5), size, brush)
            19 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(7), size, brush)
            20 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(19), size, brush)
            21 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(3), size, brush)
            // Indices above 22 or below 0 all reach the following else branch, which draws id 14;
            // id 14 appears in no numbered row.
            22 -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(4), size, brush)
            else -> SpeciesPainter.drawWithBrushAndAlpha(scope, PluginLambda(14), size, brush)
        }
    }
}
