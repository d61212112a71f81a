/*
 * Draws a one-row screen header across the full width: a back icon button that calls onBack,
 * followed by the title, both centred vertically.
 */
package widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The back button and title that head a screen, as CollectionScreen and RankScreen write them. */
@Composable
fun BackHeader(title: String, onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            // With a null contentDescription, accessibility services announce no label for this
            // button's icon.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The title takes its style from MaterialTheme, so it follows whichever theme wraps the
        // header.
        Text(title, style = MaterialTheme.typography.headlineMedium)
    }
}
