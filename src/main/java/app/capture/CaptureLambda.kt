/*
 * Drives the capture field through one callable object whose kind fixes its role, all sharing a
 * CaptureViewModel. The size role writes the field dimensions into the view model's game state.
 * The draw role paints boardItems, the Compose copy of game.items. The tap role hit-tests
 * game.items directly, updates score, streak and counts, and removes the caught item. It then
 * starts the catch effect and calls refresh, so the draw role only sees a catch after that copy.
 */
package app.capture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.coroutine.playCatchFx
import app.draw.SpeciesPainter
import app.game.CatchResult
import app.moderation.Rarity
import app.moderation.SpeciesRegistry
import app.ui.theme.Epic
import app.ui.theme.Good
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

// Shared capture-screen callback: kind 0 stores the field size, kind 1 draws
// the spawned items, any other kind handles a tap on the field.
class CaptureLambda(
    private val viewModel: CaptureViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if this role receives anything other than an
                // IntSize.
                val size = p1 as IntSize
                viewModel.game.width = size.width
                viewModel.game.height = size.height
            }
            1 -> {
                val scope = p1 as DrawScope
                // Drawing reads boardItems, not game.items, so changes show only after refresh.
                // Later items are drawn on top, which matches the tap loop searching from the end.
                viewModel.boardItems.forEach { item ->
                    val species = SpeciesRegistry.get(item.speciesId)
                    val tone = when (species.rarity) {
                        Rarity.COMMON -> Good
                        Rarity.RARE -> Color(0xFF8FD3E8)
                        Rarity.EPIC -> Epic
                    }
                    // Only RARE and EPIC items get a halo, drawn first so it sits behind the
                    // species. For example, size 40 gives a halo of radius 32 at 16% alpha.
                    if (species.rarity != Rarity.COMMON) {
                        scope.drawCircle(
                            color = tone.copy(alpha = 0.16f),
                            radius = item.size * 0.8f,
                            center = Offset(item.x, item.y),
                        )
                    }
                    // drawSpecies takes a top-left corner, so half the size is subtracted to
                    // centre the figure on item.x and item.y.
                    SpeciesPainter.drawSpecies(
                        scope = scope,
                        species = species,
                        x = item.x - item.size / 2f,
                        y = item.y - item.size / 2f,
                        size = item.size,
                        rotation = item.rotation,
                        brush = SolidColor(tone),
                    )
                }
            }
            else -> {
                val offset = p1 as Offset
                val tapX = offset.x
                val tapY = offset.y
                // Taps outside PLAYING are ignored, and nothing changes.
                if (viewModel.playState.value == GameStatus.PLAYING) {
                    val game = viewModel.game
                    var caught: CatchResult? = null
                    // A zero or negative timeLeft blocks any catch even while the status is still
                    // PLAYING.
                    if (!(game.timeLeft <= 0f)) {
                        // Topmost items are checked first.
                        for (index in game.items.indices.reversed()) {
                            val capturing = game.items[index]
                            // The hit box is a square slightly larger than the item. For example,
                            // size 40 gives a radius of 23, so a tap up to 23 px off-centre on
                            // each axis counts.
                            val radius = capturing.size / 2f * 1.15f
                            if (tapX in capturing.x - radius..capturing.x + radius &&
                                tapY in capturing.y - radius..capturing.y + radius
                            ) {
                                val species = SpeciesRegistry.get(capturing.speciesId)
                                val captured = game.counts[capturing.speciesId] ?: 0
                                // First-catch scoring applies only to a species never caught
                                // before and not already in collectedIds.
                                val isFirst = captured == 0 && capturing.speciesId !in game.collectedIds
                                val base = if (isFirst) species.firstScore else species.repeatScore
                                // The streak is clamped to 0..10, so the multiplier runs from 1.0
                                // to 2.0. It uses the streak before this catch increments it. For
                                // example, streak 3 with base 20 gives 1.3 and 26 points.
                                val streakBonus = 1f + 0.1f * min(max(game.streak, 0), 10)
                                // kotlin.math.round sends exact ties to the even integer.
                                val delta = round(base * streakBonus).toInt()
                                game.score += delta
                                game.streak += 1
                                if (game.streak > game.maxStreak) game.maxStreak = game.streak
                                game.counts[capturing.speciesId] = captured + 1
                                if (isFirst) game.collectedIds = game.collectedIds + capturing.speciesId
                                // Removing during the loop is safe only because the loop breaks
                                // right after, so at most one item is caught per tap.
                                game.items.removeAt(index)
                                caught = CatchResult(
                                    speciesId = capturing.speciesId,
                                    points = delta,
                                    first = isFirst,
                                    streak = game.streak,
                                    x = capturing.x,
                                    y = capturing.y,
                                )
                                break
                            }
                        }
                    }
                    // The effect runs in viewModelScope, so it outlives this call. refresh then
                    // copies the new score, streak and items into the UI state.
                    caught?.let { result ->
                        viewModel.viewModelScope.launch {
                            playCatchFx(viewModel, result)
                        }
                        viewModel.refresh()
                    }
                }
            }
        }
        // The callable's return type is Any, so every role returns Unit.
        return Unit
    }
}
