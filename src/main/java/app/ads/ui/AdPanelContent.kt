/*
 * Draws the ad screens. One is a card with a spinner and the ad's title, plus its duration when
 * known. The other is a full-screen overlay with a placeholder frame, a countdown and a continue
 * button. Neither keeps any state: callers pass durationSeconds or secondsLeft and must recompose
 * with new values for the text and the button state to change. AdPlayingCard only wraps
 * AdPlayingContent in a dark rounded Surface.
 */
package app.ads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.AdItem
import app.ui.components.TintedIcon
import app.ui.icons.LineIcons

// Spinner, title and the ad's name with its approximate duration when known.
@Composable
internal fun AdPlayingContent(ad: AdItem, durationSeconds: Int) {
    Column(
        modifier = Modifier.padding(28.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(16.dp))
        Text("\u5e7f\u544a\u64ad\u653e\u4e2d", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(6.dp))
        // A durationSeconds of zero or less shows only the title. A value of 15 adds a separator
        // and "15s" after the title.
        val subtitle = if (durationSeconds > 0) "${ad.title} \u00b7 \u7ea6 ${durationSeconds}s" else ad.title
        Text(subtitle, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(4.dp))
        Text(
            "\u64ad\u653e\u5b8c\u6210\u540e\u81ea\u52a8\u53d1\u653e\u5956\u52b1",
            color = Color(0xFFB9AE9C),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun AdPlayingCard(ad: AdItem, durationSeconds: Int) {
    // The Surface's contentColor becomes the default for the Texts inside that set no color of
    // their own, here the title and subtitle.
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = Color(0xFF22282F),
        contentColor = Color(0xFFF3EADA)
    ) {
        AdPlayingContent(ad, durationSeconds)
    }
}

// Full-screen ad placeholder; the close button is enabled once the countdown reaches zero.
@Composable
internal fun AdOverlay(secondsLeft: Int, onClose: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xEE14181D), RectangleShape).padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(260.dp, 340.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Brush.verticalGradient(listOf(Color(0xFF2E353C), Color(0xFF232A30)))),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    TintedIcon(LineIcons.get("moon"), Modifier.size(96.dp), Color(0x552E2A26))
                    Spacer(Modifier.height(12.dp))
                    Text(
                        "\u5e7f\u544a\u4f4d",
                        color = Color(0xFF6F6657),
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(Modifier.height(4.dp))
                    // While counting, the status line and the button label show the same countdown
                    // text. At zero or below, each switches to its own end text.
                    val status = if (secondsLeft > 0) "\u5e7f\u544a\u64ad\u653e\u4e2d ${secondsLeft}s"
                    else "\u5e7f\u544a\u64ad\u653e\u7ed3\u675f"
                    Text(
                        status,
                        color = Color(0xFF6F6657),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // enabled = secondsLeft <= 0 goes with the label choice above, so negative values also
            // count as finished. fillMaxWidth(0.7f) comes before the button's own fillMaxWidth, so
            // it limits the button to 70% of the width.
            AdButtons.FilledActionButton(
                if (secondsLeft > 0) "\u5e7f\u544a\u64ad\u653e\u4e2d ${secondsLeft}s"
                else "\u5173\u95ed\u5e7f\u544a\uff0c\u7ee7\u7eed",
                onClose,
                Modifier.fillMaxWidth(0.7f),
                enabled = secondsLeft <= 0
            )
        }
    }
}
