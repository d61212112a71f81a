/*
 * Builds the settings page and its route entry. The page collects three flows: the display mode,
 * the logged-in user and the update badge. It also keeps a local message slot that the logout and
 * update-check handlers write into. While the slot holds text, an effect keyed on that text runs
 * statusMessageTask kind 1, and the text shows at the end of the list.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdViewModel
import app.ads.ui.AboutSectionContent
import app.view.composeWith
import auth.LoginViewModel
import auth.onLogout
import auth.sectionOptions
import auth.statusMessageTask
import kotlinx.coroutines.launch
import update.UpdateChecker
import widgets.BackHeader

/**
 * Holds the composer-taking entry point for the settings route.
 */
object SettingsScreens {
    /** Entry point of the settings route, called with the route's composer. */
    fun settingsScreen(
        mainViewModel: AdViewModel,
        loginViewModel: LoginViewModel,
        onRequireLogin: () -> Unit,
        onAbout: () -> Unit,
        onBack: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = composeWith(composer) { SettingsScreen(mainViewModel, loginViewModel, onRequireLogin, onAbout, onBack) }
}

/**
 * Theme choice, account, update check and about. Messages ("已退出登录", "已是最新版本") clear
 * themselves after 1.8 s; a found update shows the update dialog over the app instead.
 */
@Composable
fun SettingsScreen(
    mainViewModel: AdViewModel,
    loginViewModel: LoginViewModel,
    onRequireLogin: () -> Unit,
    onAbout: () -> Unit,
    onBack: () -> Unit,
) {
    // mode stays a State and is handed whole to sectionOptions, whereas user and badge are read to
    // values here.
    val mode = mainViewModel.displayMode.collectAsState()
    val user = loginViewModel.state.collectAsState().value
    val badge = UpdateChecker.hasUpdateBadge.collectAsState().value
    // Remembered across recompositions. It is handed to onLogout and to both statusMessageTask
    // calls.
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val shown = message.value
    if (shown != null) {
        // Keyed on the text, so a new message cancels the running effect and starts it again.
        LaunchedEffect(shown) { statusMessageTask(1, message)(this) }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        BackHeader("设置", onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("主题配色", style = MaterialTheme.typography.titleMedium)
            // sectionOptions returns the theme option block, which is invoked with this Column's
            // scope.
            sectionOptions(mainViewModel, mode)(this)
            Text("账号", style = MaterialTheme.typography.titleMedium)
            if (user != null) {
                // The title falls back to the phone number when the nickname is empty. The click
                // handler comes from onLogout, built with the view model and the message slot.
                SettingsRow(user.nickname.ifEmpty { user.phone }, "退出登录", onClick = onLogout(loginViewModel, message))
            } else {
                SettingsRow("登录 / 注册", "未登录", onClick = onRequireLogin)
            }
            Text("其他", style = MaterialTheme.typography.titleMedium)
            // The subtitle follows the update badge. A tap launches statusMessageTask kind 0 in
            // this screen's scope, so leaving composition cancels it.
            SettingsRow(
                "检查更新",
                if (badge) "发现新版本" else "点击检查新版本",
                onClick = { scope.launch(block = statusMessageTask(0, message)) }
            )
            AboutSectionContent(onAbout)
            // The message is the last item in the scrolling column.
            if (shown != null) {
                Text(shown, Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
