/*
 * Drives one round of the catching game on screen and shows its outcome. Round state lives in
 * CaptureViewModel: play status, score, time left, combo, frame count, floating texts, and the ad
 * and error slots. This composable reads that state and starts rounds. A local round counter,
 * bumped by Replay, restarts play through an effect keyed on it. A second effect, keyed on status,
 * reports the score through onScore once play is OVER. The layers stack in one Box: board canvas,
 * floating texts, top bar, result overlay, ad card and error toast.
 */
package app.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdTaskContinuation
import app.ads.ui.AdPlayingCard
import app.capture.CaptureLambda
import app.capture.CaptureViewModel
import app.capture.FxOffsetLambda
import app.capture.GameStatus
import app.coroutine.detectTaps
import app.coroutine.startRound
import app.species.ui.DelayedAction
import app.ui.theme.Epic
import app.ui.theme.Good
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.result.ResultScreen

/**
 * One round on the board: silhouettes drift by, a tap catches the topmost one hit. When the time
 * is up the result shows; [onScore] gets null as a round starts and the score once it ends.
 */
@Composable
fun GameScreen(
    viewModel: CaptureViewModel,
    onLeave: () -> Unit,
    onScore: (Any?) -> Any?,
    onNavigateToRank: (Any?) -> Any?,
    onFinish: () -> Unit,
) {
    // Reading these state values here subscribes the composable, so a change of status or score
    // recomposes it.
    val status = viewModel.playState.value
    val score = viewModel.scoreState.intValue
    // Starts at 0, and only Replay increments it. Each new value relaunches the round effect
    // below.
    var round by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // CaptureLambda kind 0 receives the canvas size and kind 1 draws the board. Both are
    // remembered per view model, so the canvas keeps the same instances across recompositions.
    val onSize = remember(viewModel) { CaptureLambda(viewModel, 0) }
    val draw = remember(viewModel) { CaptureLambda(viewModel, 1) }

    // The frame loop runs in this effect; coming back to a finished round keeps its result on show.
    LaunchedEffect(round) {
        // Example: on entry, round 0 with status OVER skips the start. Round 1 after Replay starts
        // a new round whatever the status.
        if (round > 0 || viewModel.playState.value != GameStatus.OVER) {
            // The reported score is cleared to null before startRound runs.
            onScore(null)
            viewModel.startRound()
        }
    }
    LaunchedEffect(status) {
        // Fires once per change of status, so each time a round ends its score is reported once.
        if (status == GameStatus.OVER) onScore(viewModel.scoreState.intValue)
    }

    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Canvas(
            Modifier.fillMaxSize()
                .onSizeChanged { onSize(it) }
                .pointerInput(viewModel) { viewModel.detectTaps(this) },
        ) { draw(this) }

        // Reading the frame count redraws the floating texts every frame.
        viewModel.frameCount.longValue
        // One wall-clock reading serves every floating text in this pass, so they all age against
        // the same instant.
        val now = System.currentTimeMillis()
        for (fx in viewModel.collectedFx) {
            // Keying by fx.id ties each text's composition to its own entry as entries come and
            // go.
            key(fx.id) {
                // Age is clamped to 0..900 ms. A text 450 ms old has alpha 1 - 450/900 = 0.5, and
                // from 900 ms on it is fully transparent.
                val age = (now - fx.startMs).coerceIn(0L, 900L).toFloat()
                Text(
                    fx.text,
                    Modifier.offset(FxOffsetLambda(fx, age)).alpha(1f - age / 900f),
                    color = if (fx.isNew) Epic else Good,
                    fontSize = if (fx.isNew) 20.sp else 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = onLeave) { Text("离开") }
            Text("得分 $score", fontWeight = FontWeight.Bold)
            // Rounds the remaining time up, so 0.2 s left still shows 1s and the display reads 0
            // only at zero.
            Text("剩余 ${ceil(viewModel.timeLeftState.floatValue).toInt()}s")
            val streak = viewModel.comboState.intValue
            // The combo label appears only from a streak of 2 upward.
            if (streak > 1) Text("连击 ×$streak", color = Epic)
        }

        // Once play is OVER, a 60% black scrim dims the board behind the result.
        if (status == GameStatus.OVER) {
            Box(
                Modifier.fillMaxSize().background(Color(0x99000000)).padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Watch Ad launches AdTaskContinuation kind 1 in this screen's scope, so leaving
                // the screen cancels it. Replay bumps round. Upload sends the score to
                // onNavigateToRank, and Leaderboard sends 0.
                ResultScreen(
                    score = score,
                    newSpecies = viewModel.unlockedSpecies,
                    adBonusAvailable = true,
                    onWatchAd = {
                        @Suppress("UNCHECKED_CAST")
                        scope.launch(block = AdTaskContinuation(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
                    },
                    onReplay = { round++ },
                    onBackHome = onFinish,
                    onUpload = { onNavigateToRank(score) },
                    onLeaderboard = { onNavigateToRank(0) },
                )
            }
        }

        // While adState holds an (ad, seconds) pair, the ad card covers the centre; null hides it.
        viewModel.adState.value?.let { (ad, seconds) ->
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { AdPlayingCard(ad, seconds) }
        }
        // Each message hands DelayedAction kind 0 the lambda that clears errorMessage. The effect
        // is keyed on the text, so a different message restarts it.
        viewModel.errorMessage.value?.let { message ->
            LaunchedEffect(message, block = DelayedAction({ viewModel.errorMessage.value = null }, 0))
            Box(Modifier.fillMaxSize().padding(bottom = 48.dp), contentAlignment = Alignment.BottomCenter) {
                // The toast sits 48 dp above the bottom edge, as white text on a dark rounded
                // background.
                Text(
                    message,
                    Modifier.background(Color(0xCC22282F), MaterialTheme.shapes.medium).padding(12.dp),
                    color = Color.White,
                )
            }
        }
    }
}
