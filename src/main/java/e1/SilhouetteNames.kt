// Short names for Compose's DrawScope (androidx.compose.ui.graphics.drawscope), pointed at its public API.
package e1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

typealias d_2 = DrawScope
typealias Species = DrawScope

fun DrawScope.d(): Size = size

/** drawCircle with its defaults; mask names the defaulted parameters. */
fun DrawScope.Companion.r0(scope: DrawScope, color: Color, radius: Float, center: Offset, mask: Int) =
    scope.drawCircle(color, radius, center)

/** drawPath with its defaults; style and mask name the defaulted parameters. */
fun DrawScope.Companion.T(scope: DrawScope, path: Path, color: Color, style: Any?, mask: Int) =
    scope.drawPath(path, color)
