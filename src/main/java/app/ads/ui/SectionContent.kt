/*
 * Adds one settings row with fixed title and subtitle texts to a column; tapping it calls
 * onAboutClick.
 */
package app.ads.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.settings.SettingsRow

@Composable
internal fun ColumnScope.AboutSectionContent(onAboutClick: () -> Unit) {
    SettingsRow(
        "\u5173\u4e8e\u62fe\u5149\u56fe\u9274",
        "\u7248\u672c\u4fe1\u606f \u00b7 \u534f\u8bae\u653f\u7b56",
        onClick = onAboutClick
    )
}
