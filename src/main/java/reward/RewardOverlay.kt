package reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ads.AdPlacement
import app.ads.ui.AdPlayingCard

/** The collection's rewarded-ad countdown: the playing-ad card over a dimmed screen, [seconds] left. */
@Composable
fun RewardOverlay(ad: AdPlacement, seconds: Int) {
    Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
        AdPlayingCard(ad, seconds)
    }
}
