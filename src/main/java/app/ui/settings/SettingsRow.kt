/*
 * Draws one settings entry as a full-width clickable column, with the title above a smaller, muted
 * subtitle.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.Palette

/** A tappable settings line: a title over a muted subtitle. */
@Composable
fun SettingsRow(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded area takes taps. Sides are 20 dp, top
    // and bottom 14 dp.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        Text(subtitle, color = Palette.MutedText, style = MaterialTheme.typography.bodySmall)
    }
}
