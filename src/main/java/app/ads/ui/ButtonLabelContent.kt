/*
 * Supplies the centered labelLarge Texts placed in the AdButtons content slots. The filled label
 * sets its own color, faded when disabled. The outlined label takes the button's content color and
 * widens letter spacing.
 */
package app.ads.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

@Composable
internal fun RowScope.FilledButtonLabel(text: String, enabled: Boolean) {
    Text(
        text,
        color = if (enabled) AppColors.ButtonText else AppColors.ButtonText.copy(alpha = 0.6f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
internal fun RowScope.OutlinedButtonLabel(text: String) {
    Text(
        text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge.copy(letterSpacing = 1.sp)
    )
}
