/*
 * Draws one clickable theme-mode card: a rounded surface in the card colour that holds the mode's
 * label. The selected mode has a 2dp border in the primary colour. Others have a 1dp border in the
 * border colour.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeMode
import theme.Palette

/** One theme mode to pick, outlined in the primary colour when it is the selected one. */
@Composable
fun SectionOption(mode: ThemeMode, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // Surface's onClick makes the whole card the tap target. The fill stays Palette.CardSurface in
    // both states.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = Palette.CardSurface,
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else Palette.Border),
    ) {
        // The label padding is fixed, so both states lay out alike.
        Text(mode.label, Modifier.padding(horizontal = 18.dp, vertical = 14.dp), style = MaterialTheme.typography.bodyLarge)
    }
}
