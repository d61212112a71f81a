package app.capture

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Places a capture popup relative to the position of its fx.
class FxOffsetLambda(
    private val fx: CaptureFx,
    private val scrollY: Float,
) : (Density) -> IntOffset {
    /**
     * The popup sits 60 px left of and 40 px above the fx, and moves up by 5% of scrollY.
     */
    override fun invoke(p1: Density): IntOffset = IntOffset(
        x = (fx.x - 60f).roundToInt(),
        y = (fx.y - 40f - scrollY * 0.05f).roundToInt(),
    )
}
