/*
 * Shows the back-to-home label as text in the theme's button style.
 */
package ui.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.theme.LocalAppColors

@Composable
fun RowScope.BackHomeButton() {
    androidx.compose.material3.Text("返回首页", style = LocalAppColors.current.buttonStyle)
}
