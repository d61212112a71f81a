package app.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import app.moderation.ScaledPathBuilder
import cn.valviren.shiguangtujian.data.Species

object SpeciesPainter {
    /**
     * Draws the species' silhouette into the size × size square whose top-left corner is (x, y),
     * turned by rotation degrees about the square's centre (0 draws it upright).
     */
    fun drawSpecies(
        scope: DrawScope,
        species: Species,
        x: Float,
        y: Float,
        size: Float,
        rotation: Float,
        brush: Brush,
    ) {
        scope.translate(x, y) {
            rotate(rotation, Offset(size / 2f, size / 2f)) {
                species.draw(this, size, brush)
            }
        }
    }

    /** Builds one figure at the given size and fills it with the brush (ComposeScreens' drawSilhouette). */
    fun drawWithBrushAndAlpha(scope: DrawScope, figure: (ScaledPathBuilder) -> Any?, size: Float, brush: Brush) {
        val builder = ScaledPathBuilder(size)
        figure(builder)
        scope.drawPath(builder.path, brush)
    }
}
