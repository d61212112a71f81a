/*
 * Filled and outlined action buttons for package ui.common, each passing text, onClick and
 * modifier unchanged to the AdButtons composable of the same name.
 */
package ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.ui.AdButtons

@Composable
fun FilledActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AdButtons.FilledActionButton(text, onClick, modifier)

@Composable
fun OutlinedActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AdButtons.OutlinedActionButton(text, onClick, modifier)
