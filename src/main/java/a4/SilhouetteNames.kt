// Short names for Compose's Brush factories (androidx.compose.ui.graphics.Brush), pointed at its public API.
package a4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object b_2 {
    fun t(colors: List<Color>): Brush = Brush.linearGradient(colors)
}
