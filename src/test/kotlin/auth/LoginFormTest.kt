/*
 * Exercises the onSubmit and onLogout helpers against LoginViewModel with real AppPreferences and
 * ApiService. Each helper takes the form's state holders and returns a function. The tests call
 * that function at once, then read vm.error, vm.loading and the stored user. Sign-in uses a
 * StandInServer started inside the test, and logout runs with the base URL on a port the test
 * expects to be unreachable.
 */
package auth

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.moderation.ContentFilter
import app.prefs.AppPreferences
import app.prefs.AuthUser
import app.prefs.PrefUpdateLambda
import app.view.ApiService
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFormTest {
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())
    private val vm = LoginViewModel(prefs, ApiService(1))
    private val prompt = mutableStateOf(false)

    @Before
    fun clear() = runBlocking<Unit> { prefs.store.edit { it.clear() } }

    /**
     * Builds fresh state for each field but shares prompt, so the agreement flag can be read after
     * the call. It returns whatever error the view model holds afterwards.
     */
    private fun submit(mode: String, phone: String, password: String, nickname: String = "", agreed: Boolean = true): String? {
        onSubmit(vm, mutableStateOf(agreed), prompt, mutableStateOf(mode), mutableStateOf(phone), mutableStateOf(password), mutableStateOf(nickname))()
        return vm.error
    }

    /**
     * Makes up to 500 passes of idling the main looper with 10 ms sleeps and fails with "timed
     * out" if done never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun savedUser() = runBlocking { prefs.user.first() }

    @Test
    fun eachFormCheckStopsTheSubmit() {
        // Without agreement no error is set; the prompt flag is raised instead.
        assertNull(submit("login", "13812345678", "secret1", agreed = false))
        assertTrue(prompt.value)
        assertEquals("手机号格式不正确", submit("login", "1381234", "secret1"))
        // The spaces around the phone are accepted, so the empty password is what fails.
        assertEquals("请输入密码", submit("login", " 13812345678 ", ""))
        assertEquals("密码需 6-32 位", submit("register", "13812345678", "12345"))
        val words = ContentFilter.bannedWords
        ContentFilter.bannedWords = words + "**" // a rule that masking cannot remove
        try {
            assertEquals("昵称包含不允许的内容", submit("register", "13812345678", "123456", "加微信"))
        } finally {
            ContentFilter.bannedWords = words
        }
        assertFalse(vm.loading)
    }

    @Test
    fun signInSavesTheUserOrShowsTheServersMessage() {
        val server = StandInServer(File("stubs/server/files")).start()
        // The property is set after the view model was built, and its requests still reach this
        // server.
        System.setProperty("sgtj.baseUrl", server.baseUrl)
        try {
            submit("register", "13912345678", "secret1", "阿光")
            waitFor { !vm.loading }
            assertEquals("阿光", savedUser()?.nickname)

            // Logs out locally first, so a null user after the failed login shows that nothing was
            // saved.
            runBlocking { prefs.setLoggedIn(false) }
            submit("login", "13912345678", "wrong12")
            waitFor { !vm.loading }
            assertEquals("手机号或密码错误", vm.error)
            assertNull(savedUser())

            submit("login", "13912345678", "secret1")
            waitFor { !vm.loading }
            assertEquals("13912345678", savedUser()?.phone)
        } finally {
            server.stop()
        }
        // The property still names the stopped server, so this login ends with the network
        // message.
        submit("login", "13912345678", "secret1")
        waitFor { !vm.loading }
        assertEquals("网络异常，请检查网络后重试", vm.error)
    }

    @Test
    fun logoutClearsTheUserEvenWhenTheServerIsDown() {
        System.setProperty("sgtj.baseUrl", "http://localhost:1")
        runBlocking { prefs.store.edit { PrefUpdateLambda(AuthUser("tok", 1L, "13812345678", "阿光"), null, 1).invoke(it) } }
        // Keeps a collector on state so the waits below can observe it following the saved user.
        vm.viewModelScope.launch { vm.state.collect {} }
        waitFor { vm.state.value != null }
        val message = mutableStateOf<String?>(null)
        onLogout(vm, message)()
        // The message is already set when the returned function returns; clearing the user is
        // awaited afterwards.
        assertEquals("已退出登录", message.value)
        waitFor { vm.state.value == null }
        assertNull(savedUser())
    }
}
