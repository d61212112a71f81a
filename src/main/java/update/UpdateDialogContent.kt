/*
 * Renders the in-app update dialog from an UpdateUiState and wires its buttons to UpdateChecker.
 * UpdateDialogHost observes UpdateChecker.uiState and shows a Dialog only while that state is
 * non-null. Setting the state to null is how "later" hides the dialog. UpdateDialogContent picks
 * the title, progress bar and buttons from the state's level, downloading and downloaded flags,
 * and the main button always goes through onInstall.
 */
package update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import components.SecondaryButton
import update.UpdateChecker
import update.UpdateLevel
import update.UpdateUiState

@Composable
fun UpdateDialogContent(
    state: UpdateUiState,
    onLater: () -> Unit,
) {
    Surface(shape = RoundedCornerShape(22.dp), color = MaterialTheme.colorScheme.surface) {
        val level = state.level
        // Only CRITICAL counts as critical; every other level gets the dismissible layout with
        // extra buttons.
        val isCritical = level == UpdateLevel.CRITICAL
        val info = state.info

        val title = if (isCritical) "重要更新" else "发现新版本"

        Column(modifier = Modifier.fillMaxWidth().padding(22.dp)) {
            Text(title, style = MaterialTheme.typography.headlineMedium)
            Text(
                "v${info.versionName}（${info.versionCode}）",
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            if (info.updateDesc.isNotBlank()) {
                Text(
                    info.updateDesc,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            if (state.downloading) {
                LinearProgressIndicator(
                    progress = { state.progress / 100f },
                    modifier = Modifier.fillMaxWidth().padding(top = 14.dp)
                )
                Text(
                    "下载中 ${state.progress}%",
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // downloaded is checked before downloading, so a state with both flags set shows the
            // install label.
            val buttonText = if (state.downloaded) "立即安装" else if (state.downloading) "下载中…" else "立即更新"
            // The button is disabled during a download, so onInstall, and with it startDownload,
            // can't run again mid-download.
            PrimaryButton(buttonText, { state.onInstall() }, enabled = !state.downloading)
            if (!isCritical) {
                Spacer(modifier = Modifier.height(8.dp))
                SecondaryButton("稍后再说", onLater)
                // Skipping is only offered before a download has started
                if (!state.downloading && !state.downloaded) {
                    Spacer(modifier = Modifier.height(8.dp))
                    SecondaryButton("跳过此版本", UpdateChecker::ignoreThisVersion)
                }
            }
        }
    }
}

/**
 * Shows UpdateDialogContent over the app whenever UpdateChecker holds an update; "later" closes it
 * until the next check. A critical update cannot be dismissed.
 */
@Composable
fun UpdateDialogHost() {
    // A null state returns before composing anything, so no Dialog exists until an update is set.
    val state = UpdateChecker.uiState.collectAsState().value ?: return
    val dismissible = state.level != UpdateLevel.CRITICAL
    // Clearing the shared state hides the dialog for every collector of uiState, not just this
    // one.
    val onLater = { UpdateChecker.uiState.value = null }
    Dialog(
        onDismissRequest = { if (dismissible) onLater() },
        properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)
    ) {
        UpdateDialogContent(state, onLater)
    }
}
