package auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdViewModel
import app.components.SectionOption
import app.theme.ThemeMode

// 分区选项列表，当前选中项高亮
internal fun sectionOptions(
    viewModel: AdViewModel,
    selected: State<ThemeMode>,
): @Composable ColumnScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // One option per ThemeMode entry, in declaration order. Tapping only calls select, so
        // the highlight moves once selected changes.
        for (type in ThemeMode.entries) {
            SectionOption(
                type,
                type == selected.value,
                { viewModel.select(type) },
                Modifier.fillMaxWidth()
            )
        }
    }
}
