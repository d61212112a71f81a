/*
 * Tests AppPreferences against a real DataStore under Robolectric, cleared before each test. It
 * covers species collection counts, the round counter and high score, theme storage with its
 * fallback, and the saved user. Direct writes through PrefUpdateLambda and raw keys set up states
 * that the public flows must then read back.
 */
package app.prefs

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.theme.ThemeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    /**
     * Runs before each test so counts, high score and user all start empty.
     */
    @Before
    fun clear() = runBlocking<Unit> { prefs.store.edit { it.clear() } }

    @Test
    fun collectingTheSameSpeciesTwiceCountsButIsNewOnce() = runBlocking {
        assertTrue(prefs.collectSpecies("swallow"))
        assertTrue(prefs.collectSpecies("crane"))
        assertFalse(prefs.collectSpecies("swallow"))
        assertEquals(setOf("swallow", "crane"), prefs.collectedIds.first())
        assertEquals(mapOf("swallow" to 2, "crane" to 1), prefs.captureCounts.first())
    }

    @Test
    fun roundsKeepTheBestAndMakeEveryThirdDue() = runBlocking {
        // The first two rounds return false and the third returns true. The high score keeps the
        // largest of 50, 30 and 80, and the round count resets to 0, so the next round starts a
        // new cycle.
        assertFalse(prefs.tryConsume(50))
        assertFalse(prefs.tryConsume(30))
        assertEquals(50, prefs.highScore.first())
        assertTrue(prefs.tryConsume(80))
        assertEquals(80, prefs.highScore.first())
        assertEquals(0, prefs.store.data.first()[PrefKeys.roundCount])
        assertFalse(prefs.tryConsume(10))
    }

    @Test
    fun themeRoundTripAndUnknownNameFallback() = runBlocking {
        prefs.store.edit { PrefUpdateLambda(ThemeMode.DAIQING, null, 3).invoke(it) }
        assertEquals(ThemeMode.DAIQING, prefs.themeMode.first())
        // An unknown stored name falls back to ZHUSHA rather than failing.
        prefs.store.edit { it[PrefKeys.themeMode] = "NEON" }
        assertEquals(ThemeMode.ZHUSHA, prefs.themeMode.first())
    }

    @Test
    fun userIsSavedClearedAndNeedsAToken() = runBlocking {
        val user = AuthUser("tok", 7L, "13812345678", "阿光")
        prefs.store.edit { PrefUpdateLambda(user, null, 1).invoke(it) }
        assertEquals(user, prefs.user.first())
        prefs.setLoggedIn(false)
        assertNull(prefs.user.first())
        // An id and a nickname without a token still read as no user.
        prefs.store.edit { it[PrefKeys.authUid] = 7L; it[PrefKeys.authNick] = "阿光" }
        assertNull(prefs.user.first())
    }
}
