/*
 * Forwards a label and click handler to AdButtons.FilledActionButton, with the modifier defaulting
 * to none.
 */
package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.ui.AdButtons

@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AdButtons.FilledActionButton(text, onClick, modifier)
