package update

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import auth.statusMessageTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StandInServer
import update2.UpdateChecker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateDialogTest {
    @get:Rule
    val compose = createComposeRule()

    private val files = File.createTempFile("stand-in", "").apply { delete() }
    private lateinit var server: StandInServer
    private var localCode = 0

    @Before
    fun start() {
        File("stubs/server/files").copyRecursively(files)
        server = StandInServer(files).start()
        System.setProperty("sgtj.baseUrl", server.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        UpdateChecker.appContext = context
        UpdateChecker.scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        UpdateChecker.baseUrl = server.baseUrl
        UpdateChecker.preferences().edit().clear().commit()
        UpdateChecker.uiState.value = null
        localCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
    }

    @After
    fun stop() {
        server.stop()
        files.deleteRecursively()
    }

    /** Offers [code] / [name] on the server and runs the settings' update check; returns its message. */
    private fun check(code: Int, name: String, force: Boolean = false): String? = runBlocking {
        File(files, "version.json").writeText(
            """{"code":0,"data":{"update":true,"force":$force,"versionCode":$code,"versionName":"$name"}}"""
        )
        val message = mutableStateOf<String?>(null)
        statusMessageTask(0, message).invoke(this)
        message.value
    }

    @Test
    fun upToDateSaysSoAndANewerVersionOpensTheDialogWithLaterAndSkip() {
        assertEquals("已是最新版本", check(localCode, "1.0.0"))
        assertNull(UpdateChecker.uiState.value)

        assertNull(check(localCode + 1, "1.1.0"))
        compose.setContent { UpdateDialogHost() }
        compose.onNodeWithText("发现新版本").assertExists()
        compose.onNodeWithText("稍后再说").assertExists()
        compose.onNodeWithText("跳过此版本").performClick()
        compose.onNodeWithText("发现新版本").assertDoesNotExist()
        assertEquals(localCode + 1, UpdateChecker.preferences().getInt("ignored_version_code", 0))
    }

    @Test
    fun criticalUpdateOffersNoLaterOrSkip() {
        assertNull(check(localCode + 1, "9.0.0"))
        compose.setContent { UpdateDialogHost() }
        compose.onNodeWithText("重要更新").assertExists()
        compose.onNodeWithText("立即更新").assertExists()
        compose.onNodeWithText("稍后再说").assertDoesNotExist()
        compose.onNodeWithText("跳过此版本").assertDoesNotExist()
        assertNotNull(UpdateChecker.uiState.value)
    }
}
