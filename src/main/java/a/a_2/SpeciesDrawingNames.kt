// Short name for the species drawing function, pointed at SpeciesPainter.
package a.a_2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.draw.SpeciesPainter
import cn.valviren.shiguangtujian.data.Species

fun drawSpecies(scope: DrawScope, species: Species, x: Float, y: Float, size: Float, highlighted: Float, brush: Brush) =
    SpeciesPainter.drawSpecies(scope, species, x, y, size, highlighted, brush)
