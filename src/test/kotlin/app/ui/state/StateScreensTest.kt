/*
 * Walks the login form in LoginScreen. A submit without agreement shows the agreement prompt, and
 * ticking the toggle hides it. A three-digit phone then fails the format check, and the register
 * link adds a nickname field.
 */
package app.ui.state

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.view.ApiService
import auth.LoginViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateScreensTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun formAsksForTheAgreementThenShowsTheCheckAndRegisterAddsANickname() {
        val vm = LoginViewModel(AppPreferences(ApplicationProvider.getApplicationContext()), ApiService(1))
        compose.setContent { LoginScreen(vm, {}, {}) }
        // Adding hasClickAction stops a non-clickable node with the same text from matching, since
        // onNode needs a single match.
        compose.onNode(hasText("登录") and hasClickAction()).performClick()
        compose.onNodeWithText("请先阅读并勾选同意用户协议与隐私政策").assertExists()
        // The agreement checkbox must be the only toggleable node on the form for this lookup to
        // succeed.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("请先阅读并勾选同意用户协议与隐私政策").assertDoesNotExist()
        compose.onNode(hasText("手机号")).performTextInput("123")
        compose.onNode(hasText("登录") and hasClickAction()).performClick()
        // With the agreement ticked, the phone check is the next one to stop the submit.
        compose.onNodeWithText("手机号格式不正确").assertExists()
        compose.onNodeWithText("没有账号？去注册").performClick()
        compose.onNodeWithText("昵称").assertExists()
    }
}
