/*
 * Paints a species' shape in one solid colour, with that colour's alpha multiplied by the alpha
 * argument.
 */
package art

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.draw.SpeciesPainter
import cn.valviren.shiguangtujian.data.Species

/** The species' silhouette in one colour, centred in the largest square that fits. */
@Composable
fun SpeciesSilhouette(species: Species, modifier: Modifier, color: Color, alpha: Float) {
    Canvas(modifier) {
        // Example: a 300×200 canvas gives side 200, a left offset of (300 - 200) / 2 = 50 and a
        // top offset of 0.
        val side = minOf(size.width, size.height)
        SpeciesPainter.drawSpecies(
            this, species, (size.width - side) / 2f, (size.height - side) / 2f, side, 0f,
            SolidColor(color.copy(alpha = color.alpha * alpha)),
        )
    }
}
