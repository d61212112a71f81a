/*
 * Implements a one-argument callback whose behaviour depends on branch, with subject and obj cast
 * to different types in each case. Branch 1 is a per-frame game step: it takes a nanosecond
 * timestamp, advances the round timer, spawns and moves items in the CaptureViewModel's game
 * state, prunes effects, and ends the round when time runs out. The other branches report a score
 * and navigate, set two flags from a result, pass a failure cause to two objects, or remove a
 * posted task from a handler.
 */
package app.ads

import androidx.navigation.NavHostController
import app.capture.CaptureViewModel
import app.capture.GameStatus
import app.collection.ListUtil
import app.dispatch.StateHolder
import app.function.Action1
import app.game.GameItem
import app.task.PostedTask
import app.util.MathUtil
import app.view.MutableFlag
import io.ktor.utils.io.k_2
import io.ktor.utils.io.w_2
import io.ktor.utils.io.z_2
import kotlin.jvm.internal.Ref.LongRef
import kotlin.math.min

/**
 * subject and obj have no fixed type; each branch casts them, so values of the wrong types for the
 * chosen branch fail with ClassCastException on the first invoke.
 */
class FrameTicker(
    val subject: Any,
    val branch: Int,
    val obj: Any,
) : Action1<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val holder = this.subject as AdViewModel
                val controller = this.obj as NavHostController
                val score = value as Int
                // The score is reported first, and the same value becomes the route argument, so 7
                // navigates to rank/7.
                holder.report(score)
                controller.navigate("rank/$score")
                return Unit
            }
            1 -> {
                val ref = this.subject as LongRef
                val vm = obj as CaptureViewModel
                val runningFlag = vm.playState
                val nowNs = value as Long

                // The LongRef keeps the previous timestamp between frames. While it is 0, the
                // first frame gets dt 0 and only stores the time; timestamps 16_666_667 ns apart
                // give about 0.0167 s.
                var dt = if (ref.element == 0L) 0f else (nowNs - ref.element).toFloat() / 1_000_000_000f
                ref.element = nowNs

                val fps = vm.frameCount
                val gameState = vm.game
                val fx = vm.collectedFx

                if (runningFlag.value == GameStatus.PLAYING) {
                    val rng = gameState.random
                    val items = gameState.items
                    if (gameState.timeLeft > 0f) {

                        // Capping the step at 0.1 s stops a long stall, such as 2 s, from moving
                        // the clock and the items by the whole gap.
                        val dt2 = dt.coerceAtMost(0.1f)
                        gameState.elapsed += dt2
                        gameState.timeLeft -= dt2
                        if (gameState.timeLeft <= 0f) {
                            gameState.timeLeft = 0f
                            items.clear()
                        } else {
                            gameState.spawnTimer -= dt2
                        // A spawn needs the timer to have run out, fewer than 9 items and a
                        // non-zero measured area.
                        if (gameState.spawnTimer <= 0f && items.size < 9 && gameState.width > 0f && gameState.height > 0f) {

                            // Weighted pick: species not yet collected count twice.
                            var total = 0.0
                            for (s in gameState.species) {
                                val rarity =
                                    if (gameState.collectedIds.contains(s.id)) 1 else 2
                                total += s.weight * rarity
                            }
                            // For example, species A has weight 3 and is collected, and B has
                            // weight 1 and is not, so total = 3 + 2 = 5. A draw of r = 4.2 drops
                            // to 1.2 after A and to below zero at B, so B is chosen. The last
                            // species is the fallback if r stays above zero.
                            var r = rng.nextDouble() * total
                            var chosen = ListUtil.last(gameState.species)
                            for (s in gameState.species) {
                                val rarity =
                                    if (gameState.collectedIds.contains(s.id)) 1 else 2
                                r -= (s.weight * rarity).toDouble()
                                if (r <= 0.0) {
                                    chosen = s
                                    break
                                }
                            }

                            // Size and amplitude scale with the shorter side. The band for y runs
                            // from 18% to 92% of the height, narrowed by half the size and the
                            // amplitude, and a span under 1 is widened to 1.
                            val minSide = min(gameState.width, gameState.height)
                            val shapeBase = minSide * (0.10f + rng.nextFloat() * 0.05f)
                            val amplitude = minSide * (0.03f + rng.nextFloat() * 0.03f)
                            val halfShape = shapeBase / 2f
                            val safeTopH = gameState.height * 0.18f + halfShape + amplitude
                            val span = gameState.height * 0.92f - halfShape - amplitude - safeTopH
                            val itemY = rng.nextFloat() * (if (span < 1f) 1f else span) + safeTopH
                            val speed = gameState.width * (0.18f + rng.nextFloat() * 0.17f)
                            val fromLeft = rng.nextBoolean()
                            // Items start 0.6 of their size past the edge, inside the removal
                            // bound of one full size, so a new item is not dropped on its first
                            // move.
                            val startX = if (fromLeft) -shapeBase * 0.6f else gameState.width + shapeBase * 0.6f
                            val vx = if (fromLeft) speed else -speed
                            items.add(
                                GameItem(
                                    id = gameState.nextId++,
                                    speciesId = chosen.id,
                                    x = startX,
                                    y = itemY,
                                    size = shapeBase,
                                    vx = vx,
                                    rotation = (rng.nextFloat() - 0.5f) * 16f,
                                    baseY = itemY,
                                    amplitude = amplitude,
                                    frequency = 0.5f + rng.nextFloat() * 0.7f,
                                    phase = rng.nextFloat() * 2f * Math.PI.toFloat(),
                                ),
                            )
                            // Progress goes from 0 with 90 s left to 1 at zero, so the spawn
                            // factor falls from 1.05 to 0.42. With 45 s left the factor is 0.735,
                            // which gives a gap of about 0.55 to 0.92 s.
                            val progress = MathUtil.clamp(
                                (90.0f - gameState.timeLeft) / 90.0f, 0.0f, 1.0f,
                            )
                            gameState.spawnTimer = (0.75f + rng.nextFloat() * 0.5f) *
                                (1.05f + (-0.63f) * progress)
                        }
                        // Items that left the screen are marked with y = -1_000_000f and removed below.
                        for (i in items.indices) {
                            val t = items[i]
                            val posX = t.x + t.vx * dt2
                            if (posX < -t.size || posX > gameState.width + t.size) {
                                items[i] = t.copy(x = posX, y = -1_000_000f)
                            } else {
                                // y is recomputed from baseY as a sine of total elapsed time
                                // rather than added to each frame, so it does not drift.
                                val ph = gameState.elapsed * t.frequency *
                                    (2f * Math.PI.toFloat()) + t.phase
                                items[i] = t.copy(
                                    x = posX,
                                    y = t.baseY + (kotlin.math.sin(ph.toDouble()).toFloat() * t.amplitude),
                                )
                            }
                        }
                        // Marked items are removed in a second pass because the loop above
                        // replaces items by index, and any removal resets the streak to 0.
                        val it = items.iterator()
                        var removed = 0
                        while (it.hasNext()) {
                            if (it.next().y == -1_000_000f) {
                                it.remove(); removed++
                            }
                        }
                        if (removed > 0) gameState.streak = 0
                        }
                    }
                    val now = System.currentTimeMillis()
                    // Only leading entries older than 900 ms are dropped, because the loop stops
                    // at the first newer entry.
                    while (fx.isNotEmpty() && now - fx[0].startMs > 900L) fx.removeAt(0)
                    fps.longValue += 1L

                    // This check also runs when the timer was already zero on entry, so the round
                    // switches to OVER and both effect lists are emptied.
                    if (gameState.timeLeft <= 0f) {
                        runningFlag.value = GameStatus.OVER
                        fx.clear()
                        vm.spawnedFx.clear()
                    }

                    vm.refresh()
                }
                return Unit
            }
            2 -> {
                val loading = this.subject as MutableFlag
                val submitting = obj as MutableFlag
                val success = value as Boolean
                // The Boolean result goes to the first flag, and the second flag is cleared in
                // either case.
                loading.value = success
                submitting.value = false
                return Unit
            }
            3 -> {
                val src = this.subject as w_2
                val dst = obj as k_2
                val cause = value as Throwable?
                if (cause != null) {
                    z_2.c(src, cause)
                    z_2.c(dst, cause)
                }
                return Unit
            }
            4 -> {
                val src = this.subject as k_2
                val dst = obj as k_2
                val cause = value as Throwable?
                if (cause != null) {
                    src.c(cause)
                    dst.c(cause)
                }
                return Unit
            }
            else -> {
                val holder2 = this.subject as StateHolder
                val task = obj as PostedTask
                @Suppress("UNUSED_VARIABLE")
                val cause = value as Throwable?
                holder2.handler.removeCallbacks(task)
                return Unit
            }
        }
    }

}
