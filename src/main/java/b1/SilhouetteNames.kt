// Short names for Compose ui-geometry (androidx.compose.ui.geometry), pointed at its public API.
package b1

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

typealias LineSegment = Rect

object f_2 {
    fun d(size: Size): Float = size.width
    fun b(size: Size): Float = size.height
}
