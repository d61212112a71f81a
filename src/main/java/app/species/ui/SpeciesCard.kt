/*
 * Draws the detail card for one species: its name, its rarity with the capture count, its poem, a
 * 200 dp artwork area and a close link, plus one action that depends on progress. SpeciesCard
 * chooses by kind between the bare column and the same column inside a rounded surface. Both paths
 * end in SpeciesCardBody, so a layout change there affects both. The unlock button calls onUnlock
 * and the close text calls onClose. Neither changes completed or adShown here, so the card changes
 * only when the caller passes new values.
 */
package app.species.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.art.SpeciesArtwork
import app.ui.widget.ActionButton
import cn.valviren.shiguangtujian.data.Species

/**
 * Species detail card: kind 0 draws the card body, any other kind wraps the
 * body in a rounded surface.
 */
class SpeciesCard(
    val captureCount: Int,
    val kind: Int,
    val species: Species,
    val onUnlock: () -> Unit,
    val onClose: () -> Unit,
    val completed: Boolean,
    val adShown: Boolean,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 leaves the colors to the surrounding content; every other value, not only 1,
            // takes the surface branch.
            0 -> SpeciesCardBody(species, captureCount, completed, adShown, onUnlock, onClose)
            else -> SpeciesCardContent(species, captureCount, completed, adShown, onUnlock, onClose)
        }
    }
}

@Composable
private fun SpeciesCardBody(
    species: Species,
    captureCount: Int,
    completed: Boolean,
    adShown: Boolean,
    onUnlock: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = species.name, style = MaterialTheme.typography.headlineMedium)
        Text(
            text = "${species.rarity.label} · 已捕获 $captureCount 次",
            color = species.rarity.color,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = species.poem,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        Box(
            modifier = Modifier.padding(top = 14.dp).fillMaxWidth().height(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            // adShown is handed to SpeciesArtwork as well as deciding whether the unlock button
            // appears.
            SpeciesArtwork(species, adShown, Modifier.fillMaxSize())
        }
        // There are three outcomes. If not completed, a hint appears telling the player to capture
        // the species in a match. If completed without adShown, the unlock button appears. If
        // completed with adShown, neither appears.
        if (!completed) {
            Text(
                text = "在对局中捕获它即可点亮图鉴",
                modifier = Modifier.padding(top = 10.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (!adShown) {
            ActionButton(
                text = "看广告解锁原画",
                onClick = onUnlock,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
        Text(
            text = "关闭",
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = onClose),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun SpeciesCardContent(
    species: Species,
    captureCount: Int,
    completed: Boolean,
    adShown: Boolean,
    onUnlock: () -> Unit,
    onClose: () -> Unit,
) {
    // The surface sets onSurface as the content color, so body text without an explicit color
    // takes it, while the rarity line keeps its own color.
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        SpeciesCardBody(species, captureCount, completed, adShown, onUnlock, onClose)
    }
}
