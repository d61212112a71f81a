/*
 * Builds a path from shape calls given in unscaled units: each coordinate and radius is multiplied
 * by scale before it reaches the PathBuilder. Ovals share one bounds rectangle kept by the
 * builder, while arcs and stars are built from quadratic curves and closed.
 */
package app.moderation

import android.graphics.RectF
import b1.LineSegment
import c1.PathBuilder
import c1.PathFactory
import c1.PathOps
import c1.quadTo

class ScaledPathBuilder(val scale: Float) {
    val path: PathBuilder = PathFactory.create()

    // Compose keeps the path's own RectF private, so the builder keeps the one its ovals reuse.
    private var ovalBounds: RectF? = null
    /**
     * Reads and writes the builder's ovalBounds field, whatever PathBuilder is the receiver.
     */
    private var PathBuilder.rectF: RectF?
        get() = ovalBounds
        set(value) { ovalBounds = value }

    fun lineTo(x: Float, y: Float) = path.lineTo(x * scale, y * scale)

    fun moveTo(x: Float, y: Float) = path.moveTo(x * scale, y * scale)

    fun addOval(cx: Float, cy: Float, rx: Float, ry: Float) {
        val x = cx * scale
        val radiusX = rx * scale
        val y = cy * scale
        val radiusY = ry * scale
        // 复用 path 上的 RectF 作为椭圆外框
        if (path.rectF == null) {
            path.rectF = RectF()
        }
        val bounds = path.rectF!!
        bounds.set(x - radiusX, y - radiusY, radiusX + x, radiusY + y)
        path.internalPath.addOval(path.rectF!!, PathFactory.toPlatformDirection(1))
    }

    fun addRotatedArc(cx: Float, cy: Float, radius: Float, span: Float, angleDegrees: Float) {
        val cos = Math.cos(Math.toRadians(angleDegrees.toDouble())).toFloat()
        val sin = Math.sin(Math.toRadians(angleDegrees.toDouble())).toFloat()
        val x = cx * scale
        val y = cy * scale
        // Half the radius along the angle gives the chord ends, and the span along its
        // perpendicular gives the controls; angle 0, radius 4, span 1 and scale 1 trace a lens
        // from (cx-2, cy) to (cx+2, cy) with controls at cy+1 and cy-1.
        val dx1 = cos * radius / 2f * scale
        val dy1 = radius * sin / 2f * scale
        val dx2 = -sin * span * scale
        val dy2 = cos * span * scale
        val startX = x - dx1
        val startY = y - dy1
        path.moveTo(startX, startY)
        path.quadTo(x + dx2, y + dy2, x + dx1, y + dy1)
        path.quadTo(x - dx2, y - dy2, startX, startY)
        path.close()
    }

    fun addStar(cx: Float, cy: Float, radius: Float, innerRadius: Float) {
        val x = cx * scale
        val y = cy * scale
        path.moveTo(x, y - radius * scale)
        // From the top point, each segment bends toward an inner-radius point 45 degrees before
        // the next outer point at 0, 90, 180 and 270 degrees, the last being the start.
        for (i in 0..3) {
            val angle = Math.toRadians(i * 90.0 - 45.0)
            val outerAngle = Math.toRadians(i * 90.0)
            path.quadTo(
                x + (Math.cos(angle).toFloat() * innerRadius * scale),
                y + (Math.sin(angle).toFloat() * innerRadius * scale),
                x + (Math.cos(outerAngle).toFloat() * radius * scale),
                y + (Math.sin(outerAngle).toFloat() * radius * scale)
            )
        }
        path.close()
    }

    fun addLine(x1: Float, y1: Float, x2: Float, y2: Float) {
        PathOps.addSegment(path, LineSegment(x1 * scale, y1 * scale, x2 * scale, y2 * scale))
    }

    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) = path.quadTo(x1 * scale, y1 * scale, x2 * scale, y2 * scale)

    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.internalPath.cubicTo(x1 * scale, y1 * scale, x2 * scale, y2 * scale, x3 * scale, y3 * scale)
    }

    fun close() = path.close()
}
