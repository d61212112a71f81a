/*
 * Runs one of several unrelated one-argument bodies chosen by kind. Kinds 1 and 26 turn a regex
 * match or a map entry into a String, and kinds 2 to 25 add contours to a ScaledPathBuilder. Kinds
 * 27 and 28 configure Ktor content negotiation and timeouts, and every other kind configures
 * logging. Each branch casts the argument to its own type, so a kind must be paired with the
 * matching argument or the cast throws. Only kinds 1 and 26 return a value; the rest change the
 * argument and return Unit.
 */
package app.plugin

import androidx.compose.ui.graphics.PathFillType
import app.moderation.ScaledPathBuilder
import config.lazyInit
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Shared lambda body: [kind] selects the plugin setup, drawing or formatting step to run.
 */
class PluginLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Branches share no state, so one instance can serve any number of calls. Drawing branches
     * only append to the builder's path, so two calls on one builder add every contour twice.
     */
    override fun invoke(argument: Any?): Any? {
        val kind = this.kind
        when (kind) {
            1 -> {
                val match = argument as MatchResult
                val value = match.value
                // Masks the whole match with one asterisk per character, so a match of "abc"
                // becomes "***" and an empty match becomes an empty string.
                return "*".repeat(value.length)
            }
            2 -> {
                // Builder coordinates here are unscaled, in the same units that branch 20
                // multiplies by builder.scale before it writes to the raw path. Each moveTo starts
                // a new contour, and close draws a straight edge back to that contour's first
                // point.
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.56f, 0.56f, 0.22f, 0.14f)
                builder.moveTo(0.4f, 0.52f)
                builder.quadTo(0.2f, 0.42f, 0.24f, 0.2f)
                builder.lineTo(0.33f, 0.2f)
                builder.quadTo(0.35f, 0.4f, 0.48f, 0.58f)
                builder.close()
                // Three points plus the closing edge back to (0.24, 0.17) make a triangle.
                builder.moveTo(0.24f, 0.17f)
                builder.lineTo(0.05f, 0.12f)
                builder.lineTo(0.26f, 0.24f)
                builder.close()
                builder.addOval(0.29f, 0.13f, 0.035f, 0.035f)
                builder.addRotatedArc(0.58f, 0.46f, 0.36f, 0.12f, -12.0f)
                builder.addRotatedArc(0.8f, 0.56f, 0.24f, 0.09f, 22.0f)
                builder.addLine(0.55f, 0.68f, 0.58f, 0.96f)
                builder.addLine(0.64f, 0.68f, 0.67f, 0.96f)
            }
            3 -> {
                val builder = argument as ScaledPathBuilder
                // The calls come in mirrored pairs: the x values add up to 1 and the angles change
                // sign, as with 0.28 at -35 and 0.72 at 35. Edit both members of a pair together
                // to keep the figure symmetric about x = 0.5.
                builder.addRotatedArc(0.28f, 0.34f, 0.34f, 0.26f, -35.0f)
                builder.addRotatedArc(0.72f, 0.34f, 0.34f, 0.26f, 35.0f)
                builder.addRotatedArc(0.34f, 0.67f, 0.28f, 0.2f, -15.0f)
                builder.addRotatedArc(0.66f, 0.67f, 0.28f, 0.2f, 15.0f)
                builder.addRotatedArc(0.5f, 0.5f, 0.42f, 0.075f, 90.0f)
                builder.addRotatedArc(0.42f, 0.15f, 0.18f, 0.022f, -60.0f)
                builder.addRotatedArc(0.58f, 0.15f, 0.18f, 0.022f, 60.0f)
            }
            4 -> {
                val builder = argument as ScaledPathBuilder
                // Uses the same mirroring as kind 3, pairing 0.28/-25 with 0.72/25 and 0.16/-45
                // with 0.84/45. The first arc, at angle 0, and the final oval both sit on x = 0.5.
                builder.addRotatedArc(0.5f, 0.4f, 0.46f, 0.2f, 0.0f)
                builder.addRotatedArc(0.28f, 0.5f, 0.4f, 0.18f, -25.0f)
                builder.addRotatedArc(0.72f, 0.5f, 0.4f, 0.18f, 25.0f)
                builder.addRotatedArc(0.16f, 0.64f, 0.34f, 0.16f, -45.0f)
                builder.addRotatedArc(0.84f, 0.64f, 0.34f, 0.16f, 45.0f)
                builder.addOval(0.5f, 0.84f, 0.34f, 0.06f)
            }
            5 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.58f, 0.64f, 0.24f, 0.17f)
                builder.addOval(0.3f, 0.52f, 0.13f, 0.13f)
                builder.addRotatedArc(0.24f, 0.3f, 0.34f, 0.09f, -8.0f)
                builder.addRotatedArc(0.37f, 0.28f, 0.32f, 0.09f, 10.0f)
                builder.addOval(0.83f, 0.6f, 0.07f, 0.07f)
                builder.addOval(0.46f, 0.8f, 0.1f, 0.05f)
                builder.addOval(0.66f, 0.8f, 0.1f, 0.05f)
            }
            6 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.54f, 0.6f, 0.24f, 0.18f)
                builder.addOval(0.3f, 0.44f, 0.135f, 0.135f)
                builder.moveTo(0.17f, 0.43f)
                builder.lineTo(0.31f, 0.37f)
                builder.lineTo(0.31f, 0.5f)
                builder.close()
                builder.moveTo(0.72f, 0.55f)
                builder.lineTo(0.98f, 0.62f)
                builder.lineTo(0.72f, 0.7f)
                builder.close()
                builder.addOval(0.56f, 0.62f, 0.14f, 0.08f)
                builder.addLine(0.46f, 0.75f, 0.5f, 0.92f)
                builder.addLine(0.57f, 0.75f, 0.61f, 0.92f)
            }
            7 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.14f, 0.5f)
                // The two cubics run from (0.14, 0.5) to (0.76, 0.5) and back. Their control
                // points mirror about y = 0.5 (0.28 with 0.72, 0.3 with 0.7), so the closed
                // outline is symmetric top to bottom.
                builder.cubicTo(0.28f, 0.28f, 0.62f, 0.3f, 0.76f, 0.5f)
                builder.cubicTo(0.62f, 0.7f, 0.28f, 0.72f, 0.14f, 0.5f)
                builder.close()
                builder.moveTo(0.72f, 0.5f)
                builder.lineTo(0.98f, 0.26f)
                builder.quadTo(0.84f, 0.5f, 0.98f, 0.74f)
                builder.close()
                builder.moveTo(0.4f, 0.33f)
                builder.quadTo(0.5f, 0.16f, 0.6f, 0.34f)
                builder.quadTo(0.5f, 0.29f, 0.4f, 0.33f)
                builder.close()
                builder.addRotatedArc(0.44f, 0.62f, 0.2f, 0.05f, 25.0f)
            }
            8 -> {
                val builder = argument as ScaledPathBuilder
                // Forms one closed band: three cubics run out from (0.08, 0.78) to (0.84, 0.68), a
                // line steps to (0.94, 0.8), three cubics return to (0.12, 0.78), and close fills
                // the 0.04 gap to the start.
                builder.moveTo(0.08f, 0.78f)
                builder.cubicTo(0.26f, 0.52f, 0.04f, 0.3f, 0.38f, 0.22f)
                builder.cubicTo(0.68f, 0.14f, 0.82f, 0.42f, 0.6f, 0.58f)
                builder.cubicTo(0.44f, 0.72f, 0.68f, 0.84f, 0.84f, 0.68f)
                builder.lineTo(0.94f, 0.8f)
                builder.cubicTo(0.7f, 0.98f, 0.32f, 0.92f, 0.48f, 0.64f)
                builder.cubicTo(0.62f, 0.48f, 0.52f, 0.26f, 0.34f, 0.32f)
                builder.cubicTo(0.16f, 0.38f, 0.22f, 0.62f, 0.12f, 0.78f)
                builder.close()
                builder.addRotatedArc(0.3f, 0.13f, 0.16f, 0.05f, -45.0f)
                builder.addRotatedArc(0.44f, 0.1f, 0.14f, 0.045f, -20.0f)
            }
            9 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.24f, 0.4f)
                builder.lineTo(0.3f, 0.72f)
                builder.quadTo(0.5f, 0.82f, 0.7f, 0.72f)
                builder.lineTo(0.76f, 0.4f)
                builder.close()
                builder.addOval(0.5f, 0.82f, 0.36f, 0.07f)
                builder.addOval(0.79f, 0.54f, 0.07f, 0.06f)
                builder.addRotatedArc(0.42f, 0.24f, 0.18f, 0.035f, 90.0f)
                builder.addRotatedArc(0.58f, 0.28f, 0.16f, 0.03f, 90.0f)
            }
            10 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.5f, 0.52f, 0.3f, 0.32f)
                builder.addLine(0.36f, 0.15f, 0.64f, 0.23f)
                builder.addLine(0.36f, 0.81f, 0.64f, 0.89f)
                builder.addLine(0.46f, 0.86f, 0.54f, 0.97f)
                builder.addOval(0.5f, 0.96f, 0.055f, 0.03f)
            }
            11 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.52f, 0.6f, 0.24f, 0.16f)
                builder.moveTo(0.36f, 0.52f)
                builder.quadTo(0.22f, 0.38f, 0.26f, 0.26f)
                builder.lineTo(0.35f, 0.26f)
                builder.quadTo(0.37f, 0.4f, 0.45f, 0.56f)
                builder.close()
                builder.addRotatedArc(0.22f, 0.19f, 0.18f, 0.05f, -55.0f)
                builder.addRotatedArc(0.33f, 0.16f, 0.14f, 0.04f, -25.0f)
                builder.addLine(0.42f, 0.72f, 0.46f, 0.94f)
                builder.addLine(0.62f, 0.72f, 0.66f, 0.94f)
                builder.addRotatedArc(0.8f, 0.5f, 0.34f, 0.12f, 30.0f)
                builder.addRotatedArc(0.74f, 0.64f, 0.3f, 0.1f, 58.0f)
                builder.addRotatedArc(0.6f, 0.48f, 0.22f, 0.07f, -18.0f)
            }
            12 -> {
                val builder = argument as ScaledPathBuilder
                // Forms a tall band whose close adds the 0.08-wide bottom edge from (0.52, 0.98)
                // back to (0.44, 0.98).
                builder.moveTo(0.44f, 0.98f)
                builder.quadTo(0.52f, 0.5f, 0.46f, 0.22f)
                builder.lineTo(0.54f, 0.22f)
                builder.quadTo(0.6f, 0.5f, 0.52f, 0.98f)
                builder.close()
                builder.addRotatedArc(0.44f, 0.18f, 0.24f, 0.06f, -65.0f)
                builder.addRotatedArc(0.52f, 0.13f, 0.22f, 0.055f, -90.0f)
                builder.addRotatedArc(0.6f, 0.19f, 0.24f, 0.06f, -115.0f)
                builder.addRotatedArc(0.48f, 0.4f, 0.22f, 0.045f, -80.0f)
            }
            13 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.5f, 0.5f, 0.4f, 0.4f)
                builder.addLine(0.4f, 0.4f, 0.6f, 0.6f)
                // fillType is a property of the whole path, so even-odd applies to every contour
                // in builder.path when it is drawn, not only to the contours this branch adds.
                builder.path.fillType = PathFillType.EvenOdd
            }
            14 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.5f, 0.26f, 0.13f, 0.13f)
                builder.addOval(0.76f, 0.44f, 0.13f, 0.13f)
                builder.addOval(0.66f, 0.74f, 0.13f, 0.13f)
                builder.addOval(0.34f, 0.74f, 0.13f, 0.13f)
                builder.addOval(0.24f, 0.44f, 0.13f, 0.13f)
                builder.addOval(0.5f, 0.52f, 0.1f, 0.1f)
                builder.addRotatedArc(0.16f, 0.86f, 0.34f, 0.045f, -25.0f)
                builder.addRotatedArc(0.34f, 0.92f, 0.26f, 0.04f, -10.0f)
            }
            15 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.12f, 0.6f)
                builder.quadTo(0.5f, 0.98f, 0.88f, 0.6f)
                builder.quadTo(0.5f, 0.74f, 0.12f, 0.6f)
                builder.close()
                builder.addLine(0.47f, 0.16f, 0.52f, 0.62f)
                builder.moveTo(0.52f, 0.2f)
                builder.quadTo(0.82f, 0.36f, 0.52f, 0.58f)
                builder.close()
            }
            16 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.46f, 0.02f)
                builder.quadTo(0.62f, 0.4f, 0.44f, 0.98f)
                builder.lineTo(0.53f, 0.98f)
                builder.quadTo(0.7f, 0.4f, 0.55f, 0.02f)
                builder.close()
                builder.addRotatedArc(0.68f, 0.3f, 0.26f, 0.055f, 20.0f)
                builder.addRotatedArc(0.7f, 0.52f, 0.24f, 0.05f, 35.0f)
                builder.addRotatedArc(0.38f, 0.44f, 0.22f, 0.045f, 150.0f)
                builder.addRotatedArc(0.34f, 0.66f, 0.2f, 0.04f, 165.0f)
                builder.addRotatedArc(0.52f, 0.8f, 0.22f, 0.04f, 25.0f)
            }
            17 -> {
                val builder = argument as ScaledPathBuilder
                builder.addLine(0.47f, 0.7f, 0.53f, 0.96f)
                // The four cubics start and end at (0.5, 0.74) and mirror about x = 0.5 (0.22 with
                // 0.78, 0.1 with 0.9), so close adds no visible edge.
                builder.moveTo(0.5f, 0.74f)
                builder.cubicTo(0.22f, 0.62f, 0.1f, 0.42f, 0.22f, 0.24f)
                builder.cubicTo(0.18f, 0.14f, 0.32f, 0.1f, 0.5f, 0.22f)
                builder.cubicTo(0.68f, 0.1f, 0.82f, 0.14f, 0.78f, 0.24f)
                builder.cubicTo(0.9f, 0.42f, 0.78f, 0.62f, 0.5f, 0.74f)
                builder.close()
            }
            18 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.02f, 0.86f)
                builder.lineTo(0.32f, 0.28f)
                builder.lineTo(0.52f, 0.6f)
                builder.lineTo(0.68f, 0.36f)
                builder.lineTo(0.98f, 0.86f)
                builder.close()
                // The curve reaches y 0.86 at its midpoint (0.25*0.92 + 0.5*0.8 + 0.25*0.92).
                // Together with the closing chord along y = 0.92, it encloses a region 0.06 deep
                // that spans the full width from x 0 to 1.
                builder.moveTo(0.0f, 0.92f)
                builder.quadTo(0.5f, 0.8f, 1.0f, 0.92f)
                builder.close()
            }
            19 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.5f, 0.66f, 0.11f, 0.16f)
                builder.addOval(0.5f, 0.42f, 0.09f, 0.09f)
                builder.addRotatedArc(0.28f, 0.48f, 0.34f, 0.13f, -25.0f)
                builder.addRotatedArc(0.72f, 0.48f, 0.34f, 0.13f, 25.0f)
                builder.addRotatedArc(0.4f, 0.28f, 0.18f, 0.025f, -55.0f)
                builder.addRotatedArc(0.6f, 0.28f, 0.18f, 0.025f, 55.0f)
                builder.addOval(0.5f, 0.87f, 0.065f, 0.065f)
            }
            20 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.32f, 0.56f, 0.17f, 0.17f)
                builder.addOval(0.54f, 0.45f, 0.21f, 0.21f)
                builder.addOval(0.75f, 0.58f, 0.15f, 0.15f)
                // Rounded rectangle from (0.17, 0.58) to (0.85, 0.72), corner radius clamped to half its size
                val scale = builder.scale
                val path = builder.path
                val divisor = 2f
                // radius works out to min(0.07, width / 2). The width is 0.85 - 0.17 = 0.68, so
                // the first value is 0.34; the test 0.07 > 0.34 is false, so radius becomes 0.07.
                var radius = 0.68f / divisor
                if (!(0.07f > radius)) {
                    radius = 0.07f
                }
                // Half the height 0.72 - 0.58, written with float rounding, is 0.070000025, just
                // above 0.07, so the radius stays 0.07.
                val halfHeight = 0.14000005f / divisor
                if (radius > halfHeight) {
                    radius = halfHeight
                }
                val left = (0.17f + radius) * scale
                val top = 0.58f * scale
                // This part writes straight to builder.path, so every coordinate is multiplied by
                // scale here. Unscaled fractions would place these points far from the
                // builder-drawn shapes.
                path.moveTo(left, top)
                val right = (0.85f - radius) * scale
                path.lineTo(right, top)
                val rightEdge = 0.85f * scale
                // topInner and bottomInner both come to 0.65 times scale because the radius equals
                // half the height. The side lineTo calls therefore add zero-length edges, and each
                // short side is two quadratic corners meeting at mid-height.
                val topInner = (0.58f + radius) * scale
                // Each corner is a quadratic curve whose control point is the sharp rectangle
                // corner, here (0.85, 0.58) times scale.
                path.quadraticBezierTo(rightEdge, top, rightEdge, topInner)
                val bottomInner = (0.72f - radius) * scale
                path.lineTo(rightEdge, bottomInner)
                val bottom = 0.72f * scale
                path.quadraticBezierTo(rightEdge, bottom, right, bottom)
                path.lineTo(left, bottom)
                val leftEdge = 0.17f * scale
                path.quadraticBezierTo(leftEdge, bottom, leftEdge, bottomInner)
                path.lineTo(leftEdge, topInner)
                path.quadraticBezierTo(leftEdge, top, left, top)
                // Closing here ends the rectangle before builder.moveTo starts the next contour,
                // so the final outline is not joined to it.
                path.close()
                builder.moveTo(0.1f, 0.72f)
                builder.quadTo(0.28f, 0.84f, 0.5f, 0.74f)
                builder.quadTo(0.7f, 0.64f, 0.88f, 0.7f)
                builder.quadTo(0.7f, 0.78f, 0.5f, 0.82f)
                builder.quadTo(0.28f, 0.88f, 0.1f, 0.72f)
                builder.close()
            }
            21 -> {
                val builder = argument as ScaledPathBuilder
                // Four quads leave (0.06, 0.52), reach (0.95, 0.5) through (0.5, 0.52), and come
                // back through (0.5, 0.66). They end at the start, so close adds no edge.
                builder.moveTo(0.06f, 0.52f)
                builder.quadTo(0.26f, 0.2f, 0.5f, 0.52f)
                builder.quadTo(0.74f, 0.2f, 0.95f, 0.5f)
                builder.quadTo(0.74f, 0.4f, 0.5f, 0.66f)
                builder.quadTo(0.26f, 0.4f, 0.06f, 0.52f)
                builder.close()
                builder.addOval(0.5f, 0.6f, 0.055f, 0.13f)
                builder.moveTo(0.47f, 0.7f)
                builder.lineTo(0.36f, 0.95f)
                builder.lineTo(0.5f, 0.8f)
                builder.lineTo(0.64f, 0.95f)
                builder.close()
            }
            22 -> {
                val builder = argument as ScaledPathBuilder
                builder.addOval(0.4f, 0.56f, 0.18f, 0.13f)
                builder.addOval(0.26f, 0.44f, 0.075f, 0.075f)
                builder.addRotatedArc(0.17f, 0.32f, 0.18f, 0.05f, -40.0f)
                builder.addRotatedArc(0.15f, 0.46f, 0.12f, 0.04f, 178.0f)
                builder.addRotatedArc(0.43f, 0.4f, 0.38f, 0.16f, -25.0f)
                builder.addRotatedArc(0.68f, 0.62f, 0.46f, 0.1f, 35.0f)
                builder.addRotatedArc(0.72f, 0.48f, 0.42f, 0.09f, 12.0f)
                builder.addRotatedArc(0.6f, 0.76f, 0.38f, 0.09f, 55.0f)
                builder.addLine(0.39f, 0.7f, 0.43f, 0.92f)
            }
            23 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.06f, 0.5f)
                // The control point sits at y = -0.04, outside the unit range. A quadratic curve's
                // midpoint is 0.25*start + 0.5*control + 0.25*end, here 0.25*0.5 + 0.5*(-0.04) +
                // 0.25*0.5 = 0.23, so the drawn edge stays inside.
                builder.quadTo(0.5f, -0.04f, 0.94f, 0.5f)
                builder.quadTo(0.72f, 0.6f, 0.5f, 0.5f)
                builder.quadTo(0.28f, 0.6f, 0.06f, 0.5f)
                builder.close()
                builder.addLine(0.47f, 0.48f, 0.53f, 0.9f)
                builder.addOval(0.5f, 0.92f, 0.06f, 0.05f)
            }
            24 -> {
                val builder = argument as ScaledPathBuilder
                builder.moveTo(0.06f, 0.84f)
                builder.quadTo(0.3f, 0.24f, 0.94f, 0.14f)
                builder.quadTo(0.44f, 0.52f, 0.06f, 0.84f)
                builder.close()
                builder.moveTo(0.18f, 0.92f)
                builder.quadTo(0.42f, 0.52f, 0.88f, 0.42f)
                builder.quadTo(0.44f, 0.7f, 0.18f, 0.92f)
                builder.close()
            }
            25 -> {
                val builder = argument as ScaledPathBuilder
                // With even-odd fill, points inside both ovals are crossed by two contours and
                // stay unfilled, so only the parts of each oval outside the other are painted.
                builder.addOval(0.42f, 0.52f, 0.38f, 0.38f)
                builder.addOval(0.62f, 0.36f, 0.33f, 0.33f)
                // Set before the stars are added, but fillType is read when the whole path is
                // drawn, so the stars are filled even-odd too. Moving this line after the addStar
                // calls would change nothing.
                builder.path.fillType = PathFillType.EvenOdd
                builder.addStar(0.24f, 0.22f, 0.15f, 0.04f)
                builder.addStar(0.78f, 0.74f, 0.12f, 0.032f)
                builder.addStar(0.82f, 0.24f, 0.09f, 0.025f)
            }
            26 -> {
                val entry = argument as Map.Entry<*, *>
                // Destructuring uses the entry's component functions, so key and value may be null
                // and then print as "null"; an entry a=1 gives "a:1".
                val (key, value) = entry
                return "$key:$value"
            }
            27 -> {
                val config = argument as ContentNegotiationConfig
                // Installs kotlinx JSON content negotiation. The Json settings come from
                // config.lazyInit, lenient and skipping unknown keys.
                config.json(lazyInit)
            }
            28 -> {
                val timeout = argument as HttpTimeoutConfig
                // Ktor counts these in milliseconds, so connecting may take at most 5 s and the
                // whole request at most 8 s. The socket timeout is left as it was.
                timeout.connectTimeoutMillis = 5000L
                timeout.requestTimeoutMillis = 8000L
            }
            else -> {
                // Any kind outside 1 to 28 ends up here. The argument must then be a
                // LoggingConfig, whose level is set to INFO.
                val logging = argument as LoggingConfig
                logging.level = LogLevel.INFO
            }
        }
        // Reached by every kind except 1 and 26, which return their String earlier.
        return Unit
    }
}
