/*
 * Draws a vector icon in the given tint with no content description, so accessibility services
 * treat it as decorative.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun TintedIcon(icon: ImageVector, modifier: Modifier, tint: Color) = Icon(icon, null, modifier, tint)
