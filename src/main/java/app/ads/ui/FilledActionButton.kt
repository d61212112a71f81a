/*
 * Forwards the label, click action and modifier to AdButtons' filled button.
 */
package app.ads.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FilledActionButton(actionLabel: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AdButtons.FilledActionButton(actionLabel, onClick, modifier)
