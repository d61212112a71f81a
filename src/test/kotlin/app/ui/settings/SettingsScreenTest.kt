/*
 * Shows SettingsScreen for a saved user and checks that choosing a theme updates both
 * AdViewModel's displayMode and the stored theme. Preferences are cleared before each test, then a
 * user is written so the account's nickname appears.
 */
package app.ui.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.ads.AdViewModel
import app.prefs.AppPreferences
import app.prefs.AuthUser
import app.prefs.PrefUpdateLambda
import app.theme.ThemeMode
import app.view.ApiService
import auth.LoginViewModel
import ads.AdManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    @Before
    fun clear() = runBlocking<Unit> { prefs.store.edit { it.clear() } }

    @Test
    fun themeChoiceIsSavedAndAppliedAndTheAccountIsShown() {
        runBlocking { prefs.store.edit { PrefUpdateLambda(AuthUser("tok", 1L, "13812345678", "阿光"), null, 1).invoke(it) } }
        val main = AdViewModel(prefs, AdManager(), {})
        compose.setContent { SettingsScreen(main, LoginViewModel(prefs, ApiService(1)), {}, {}, {}) }
        compose.onNodeWithText("阿光").assertExists()
        // The option is found by its label text, so renaming the label breaks this lookup.
        compose.onNodeWithText(ThemeMode.DAIQING.label).performClick()
        // Polls up to 300 times; once displayMode changes, the remaining passes do nothing, so the
        // loop waits about three seconds at most.
        repeat(300) {
            if (main.displayMode.value != ThemeMode.DAIQING) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals(ThemeMode.DAIQING, main.displayMode.value)
        // The choice must also reach DataStore, not only the in-memory state.
        assertEquals(ThemeMode.DAIQING, runBlocking { prefs.themeMode.first() })
    }
}
