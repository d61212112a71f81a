/*
 * Renders CollectionScreen for a CollectionViewModel built on real AppPreferences and a plain
 * AdManager. Preferences are cleared in init, before the view model exists. One test seeds two
 * collected species and an artwork id, waits for them to reach the view model, then checks the
 * grid's progress, count, badge and locked labels and that the detail panel opens and closes. The
 * other test follows the ad-backed unlock and summon paths.
 */
package app.species

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import ads.AdManager
import app.moderation.Rarity
import app.prefs.AppPreferences
import app.prefs.PrefKeys
import app.species.ui.CollectionViewModel
import app.ui.compose.CollectionScreen
import catalog.SpeciesCatalog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionTest {
    @get:Rule
    val compose = createComposeRule()

    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    init {
        runBlocking<Unit> { prefs.store.edit { it.clear() } }
    }

    @Test
    fun gridShowsSavedProgressAndTheDetailOpensAndCloses() {
        runBlocking {
            prefs.collectSpecies("swallow")
            prefs.collectSpecies("swallow")
            prefs.collectSpecies("crane")
            // Two swallow captures give the ×2 count, and the artwork id set is written straight
            // to the store.
            prefs.store.edit { it[PrefKeys.artworkIds] = setOf("crane") }
        }
        val vm = CollectionViewModel(prefs, AdManager())
        compose.setContent { CollectionScreen(vm) {} }
        // Saved data reaches the view model asynchronously, so the text checks wait for both
        // collections.
        compose.waitUntil { vm.collected.value.size == 2 && vm.adUnlocked.value.isNotEmpty() }

        // Two of the catalog's 24 species are collected.
        compose.onNodeWithText("2/24").assertExists()
        compose.onNodeWithText("燕子").assertExists()
        compose.onNodeWithText("×2").assertExists()
        compose.onNodeWithText("画").assertExists()
        // Several uncollected tiles show the locked label, so only the first match is checked.
        compose.onAllNodesWithText("未解锁").onFirst().assertExists()

        // The square tile takes the click, not the name under it; only crane's tile has the badge.
        compose.onNode(hasClickAction() and hasText("画")).performClick()
        assertEquals("crane", vm.selected.value?.id)
        compose.onNodeWithText("关闭").performClick()
        assertNull(vm.selected.value)
    }

    @Test
    fun unlockAndSummonEndInTheStandInsMessage() {
        val vm = CollectionViewModel(prefs, AdManager())
        val unavailable = "广告暂不可用，请稍后再试"

        // With a plain AdManager the unlock ends with the unavailable message and grants no
        // reward.
        vm.unlockWithAd(SpeciesCatalog.byId("crane"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(unavailable, vm.toast.value)
        assertNull(vm.reward.value)

        // Clearing the toast makes the next assertion see the summon's own message.
        vm.consumeToast()
        vm.summonRare(emptySet())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(unavailable, vm.toast.value)

        // Once every non-common id is passed in, summonRare answers with the all-collected message
        // instead of the unavailable one.
        val rares = SpeciesCatalog.all.filter { it.rarity != Rarity.COMMON }.map { it.id }.toSet()
        vm.summonRare(rares)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("稀有剪影已集齐，无需召唤", vm.toast.value)
    }
}
