// Short names for Compose ui-graphics (androidx.compose.ui.graphics), pointed at its public API.
package c1

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

/**
 * PathBuilder names Compose's Android-backed Path, which is the type the quadTo extension and
 * PathOps.addSegment below take.
 */
typealias PathBuilder = AndroidPath
typealias Brush = androidx.compose.ui.graphics.Brush
typealias k_2 = Path

/**
 * Only direction 1 becomes CCW; 0, 2 or any other value maps to the platform's CW.
 */
object PathFactory {
    fun create(): AndroidPath = AndroidPath()

    /** 1 is Compose's default Path.Direction.CounterClockwise. */
    fun toPlatformDirection(direction: Int): android.graphics.Path.Direction =
        if (direction == 1) android.graphics.Path.Direction.CCW else android.graphics.Path.Direction.CW
}

object PathOps {
    fun addSegment(path: AndroidPath, rect: Rect) = path.addRect(rect)
}

object m0_2 {
    fun h(): Path = Path()
    fun c(argb: Int): Color = Color(argb)
}

object v_2 {
    operator fun invoke(color: Color): Color = color
    /**
     * b keeps the colour's red, green and blue and replaces only its alpha, so b(0.5f, Color.Red)
     * is half-transparent red.
     */
    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

/**
 * The control point (x1, y1) comes first and the end point (x2, y2) second, in the same order that
 * quadraticTo expects.
 */
fun AndroidPath.quadTo(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
fun Path.e(x: Float, y: Float) = moveTo(x, y)
fun Path.d(x: Float, y: Float) = lineTo(x, y)
fun Path.c() = close()
