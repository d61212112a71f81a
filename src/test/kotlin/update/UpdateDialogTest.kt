package update

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import auth.statusMessageTask
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateDialogTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Made per test, which also clears the checker's saved choices, dialog state and badge.
     */
    private val server = UpdateTestServer()
    private val localCode = server.localCode

    @After
    fun stop() = server.stop()

    /** Offers [code] / [name] on the server and runs the settings' update check; returns its message. */
    private fun check(code: Int, name: String, force: Boolean = false): String? = runBlocking {
        // These offers carry no download URL or MD5, only the version and the force flag.
        File(server.files, "version.json").writeText(
            """{"code":0,"data":{"update":true,"force":$force,"versionCode":$code,"versionName":"$name"}}"""
        )
        val message = mutableStateOf<String?>(null)
        statusMessageTask(0, message).invoke(this)
        message.value
    }

    @Test
    fun upToDateSaysSoAndANewerVersionOpensTheDialogWithLaterAndSkip() {
        // The same code as installed gives the up-to-date message and no dialog state.
        assertEquals("已是最新版本", check(localCode, "1.0.0"))
        assertNull(UpdateChecker.uiState.value)

        // A newer code gives no message; the result is left in uiState for the dialog to show.
        assertNull(check(localCode + 1, "1.1.0"))
        compose.setContent { UpdateDialogHost() }
        compose.onNodeWithText("发现新版本").assertExists()
        compose.onNodeWithText("稍后再说").assertExists()
        compose.onNodeWithText("跳过此版本").performClick()
        compose.onNodeWithText("发现新版本").assertDoesNotExist()
        // Skipping saves the offered code under ignored_version_code.
        assertEquals(localCode + 1, UpdateChecker.preferences().getInt("ignored_version_code", 0))
    }

    @Test
    fun criticalUpdateOffersNoLaterOrSkip() {
        // This offer shows the critical form of the dialog: an update-now button without later or
        // skip.
        assertNull(check(localCode + 1, "9.0.0"))
        compose.setContent { UpdateDialogHost() }
        compose.onNodeWithText("重要更新").assertExists()
        compose.onNodeWithText("立即更新").assertExists()
        compose.onNodeWithText("稍后再说").assertDoesNotExist()
        compose.onNodeWithText("跳过此版本").assertDoesNotExist()
        // With neither later nor skip pressed, the offer stays in uiState.
        assertNotNull(UpdateChecker.uiState.value)
    }
}
