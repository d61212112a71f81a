/*
 * Applies a Compose DrawStyle to Android text painting as a character span. Fill switches the
 * paint to fill mode, while Stroke sets stroke mode and copies its width, miter, join and cap onto
 * the paint.
 */
package text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored, and a style that is neither Fill nor a Stroke leaves the paint
        // untouched.
        paint?.let {
            when {
                style == Fill -> {
                    it.style = Paint.Style.FILL
                }
                style is Stroke -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = style.width
                    it.strokeMiter = style.miter
                    // Compose join and cap values with no listed match fall back to MITER and
                    // BUTT, which are Paint's own defaults.
                    it.strokeJoin = when (style.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    it.strokeCap = when (style.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    it.pathEffect = when (style.pathEffect) {
                        // TODO: Implement
                        else -> null
                    }
                }
            }
        }
    }
}
