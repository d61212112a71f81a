/*
 * Applies a span carrying a Compose draw style to an Android TextPaint and checks that Fill, and
 * Stroke with its width, join and cap, land on the paint's matching fields, and that a null paint
 * is accepted.
 */
package text.span

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application stands in for the app's own, so no app start-up runs for these span
 * checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DrawStyleSpanTest {
    @Test
    fun copiesFillAndStrokeOntoThePaint() {
        // The paint starts as STROKE so that the Fill case shows a real change.
        val paint = TextPaint().apply { style = Paint.Style.STROKE }
        DrawStyleSpan(Fill).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)

        DrawStyleSpan(Stroke(width = 3f, miter = 5f, cap = StrokeCap.Square, join = StrokeJoin.Bevel))
            .updateDrawState(paint)
        // One paint is reused, so each span must overwrite what the previous one set: Square and
        // Bevel here, then Round and Round below.
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth, 0f)
        assertEquals(Paint.Join.BEVEL, paint.strokeJoin)
        assertEquals(Paint.Cap.SQUARE, paint.strokeCap)

        DrawStyleSpan(Stroke(width = 1f, cap = StrokeCap.Round, join = StrokeJoin.Round)).updateDrawState(paint)
        assertEquals(Paint.Join.ROUND, paint.strokeJoin)
        assertEquals(Paint.Cap.ROUND, paint.strokeCap)
        // A null paint is ignored.
        DrawStyleSpan(Fill).updateDrawState(null)
    }
}
