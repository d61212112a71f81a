/*
 * Gives package components a filled and an outlined button, each handing its arguments unchanged
 * to the matching AdButtons composable; only the filled one takes enabled.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.ui.AdButtons

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    AdButtons.FilledActionButton(text, onClick, modifier, enabled)

@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AdButtons.OutlinedActionButton(text, onClick, modifier)
