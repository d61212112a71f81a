/*
 * Drives AdViewModel through three scored rounds on real AppPreferences under Robolectric. Each
 * round must raise the stored round count exactly once. The third round must store the best score
 * and start the interstitial countdown at 3, which then ticks to 0 as the main looper advances.
 * Preferences are cleared first so the counts start from 0.
 */
package app.capture

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import ads.AdManager
import app.ads.AdViewModel
import app.prefs.AppPreferences
import app.prefs.PrefKeys
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoundRecordTest {
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    /**
     * Reads the stored round count, treating a missing key as 0.
     */
    private fun rounds() = runBlocking { prefs.store.data.first()[PrefKeys.roundCount] ?: 0 }

    /**
     * Polls for up to five seconds and does not fail on timeout; the assertions that follow catch
     * a stall.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun eachRoundIsRecordedOnceAndTheThirdCountsTheInterstitialDown() {
        runBlocking { prefs.store.edit { it.clear() } }
        val main = AdViewModel(prefs, AdManager()) {}
        // Each round opens with a null report, and the repeated 50 must still count as one round.
        main.report(null); main.report(50); main.report(50)
        idleUntil { rounds() == 1 }
        main.report(null); main.report(30)
        idleUntil { rounds() == 2 }
        assertNull(main.countdown.value)
        main.report(null); main.report(80)
        idleUntil { main.countdown.value == 3 }
        assertEquals(3, main.countdown.value)
        assertEquals(80, runBlocking { prefs.highScore.first() })
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(0, main.countdown.value)
    }
}
