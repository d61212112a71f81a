// Short names for Compose animation-core's converters, pointed at its public API.
package l

import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.unit.IntSize

object y1_2 {
    val h = IntSize.VectorConverter
}
