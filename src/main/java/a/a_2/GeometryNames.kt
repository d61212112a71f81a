// Short names for Compose ui-geometry (androidx.compose.ui.geometry), pointed at its public API.
package a.a_2

import androidx.compose.ui.geometry.Offset

fun e(x: Float, y: Float): Offset = Offset(x, y)
