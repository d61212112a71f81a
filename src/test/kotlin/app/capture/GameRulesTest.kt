/*
 * Tests CaptureViewModel's rules for catch scoring, streaks, escapes, the board cap and time
 * running out. It runs under Robolectric, placing GameItems directly on a 1000 by 1000 board,
 * sending taps through CaptureLambda kind 2 and stepping frames through FrameTicker. Each test
 * gets a fresh view model whose preference store is cleared first. Each tap waits for
 * viewModelScope's child jobs to finish, so saved ids are in place before assertions read them.
 */
package app.capture

import android.app.Application
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import ads.AdManager
import app.ads.FrameTicker
import app.game.GameItem
import app.prefs.AppPreferences
import catalog.SpeciesCatalog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.result.ResultScreen

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameRulesTest {
    @get:Rule val compose = createComposeRule()
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())
    /**
     * Clearing the store inside apply runs before any test body, so each test starts with no saved
     * collected ids.
     */
    private val vm = CaptureViewModel(prefs, AdManager()).apply {
        runBlocking { prefs.store.edit { it.clear() } }
        playState.value = GameStatus.PLAYING
        game.width = 1000
        game.height = 1000
    }
    /**
     * byId throws for a missing id, so renaming crane or moon in the catalog fails every test at
     * construction.
     */
    private val crane = SpeciesCatalog.byId("crane")
    private val moon = SpeciesCatalog.byId("moon")
    private val ticker = FrameTicker(Ref.LongRef(), 1, vm)

    /**
     * put appends an item whose id is game.nextId and then increments it, so ids never repeat
     * within a test.
     */
    private fun put(id: String, x: Float, y: Float = 500f, vx: Float = 0f) =
        vm.game.items.add(GameItem(vm.game.nextId++, id, x, y, 40f, vx, 0f, y, 0f, 1f, 0f))

    // A catch saves the species from viewModelScope (the main looper); DataStore runs the edit
    // there under its write lock, so the looper is idled until that work is done.
    private fun tap(x: Float, y: Float = 500f) {
        CaptureLambda(vm, 2).invoke(Offset(x, y))
        val end = System.currentTimeMillis() + 5000
        // The loop stops when no child jobs remain or after five seconds. If the deadline passes,
        // the loop simply ends and a later assertion reports the unfinished save.
        while (vm.viewModelScope.coroutineContext.job.children.any() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun firstAndRepeatCatchesScoreWithTheStreakBeforeTheCatch() {
        // Crane is rare, so its first catch scores 30.
        put("crane", 100f); tap(100f)
        assertEquals(crane.firstScore, vm.game.score)
        // A tap at 110 is 10 from the item at 100 and still catches it. With a streak of 1 the
        // repeat scores round(6 × 1.1) = 7, for a total of 37.
        put("crane", 100f); tap(110f)
        assertEquals(crane.firstScore + Math.round(crane.repeatScore * 1.1f), vm.game.score)
        vm.game.streak = 15
        val before = vm.game.score
        put("crane", 100f); tap(100f)
        // With a streak of 15 before the catch, the repeat scores 6 × 2 = 12, and the streak then
        // rises to 16.
        assertEquals(before + crane.repeatScore * 2, vm.game.score)
        assertEquals(16, vm.game.streak)
    }

    @Test
    fun theTopmostItemIsCaughtAndMissesOrLateTapsChangeNothing() {
        // The moon is added last. A tap at 205 is 5 from each item and catches only the moon,
        // scoring 80.
        put("crane", 200f); put("moon", 210f)
        tap(205f)
        assertEquals(listOf("crane"), vm.game.items.map { it.speciesId })
        assertEquals(moon.firstScore, vm.game.score)
        // A tap at (800, 800) hits nothing. After timeLeft is set to 0, the tap on the crane is
        // ignored, so the board, score and streak stay as they were after the moon catch.
        tap(800f, 800f)
        vm.game.timeLeft = 0f
        tap(200f)
        assertEquals(listOf("crane"), vm.game.items.map { it.speciesId })
        assertEquals(moon.firstScore, vm.game.score)
        assertEquals(1, vm.game.streak)
    }

    @Test
    fun anEscapeResetsTheStreakAndTheBoardHoldsAtMostNine() {
        vm.game.streak = 3
        // At x 1060 and moving right, the crane is beyond the board's 1000 width; one frame
        // removes it and drops the streak from 3 to 0.
        put("crane", 1060f, vx = 100f)
        val escaping = vm.game.items.last().id
        ticker(1L)
        assertEquals(0, vm.game.streak)
        assertTrue(vm.game.items.none { it.id == escaping })
        // Zeroing spawnTimer before each of 20 frames makes a spawn due every frame, yet the board
        // stops at 9 items.
        repeat(20) { vm.game.spawnTimer = 0f; ticker(1L) }
        assertEquals(9, vm.game.items.size)
    }

    @Test
    fun timeRunningOutEndsTheRoundAndClearsTheBoard() {
        put("crane", 500f)
        vm.game.timeLeft = 0.05f
        // The two frame times are 100,000,000 apart, so the step outlasts the 0.05 s left.
        ticker(1L); ticker(100_000_001L)
        assertEquals(GameStatus.OVER, vm.playState.value)
        assertTrue(vm.game.items.isEmpty() && vm.boardItems.isEmpty())
    }

    @Test
    fun aFirstCatchIsSavedLitAndListedInTheResult() {
        put("crane", 100f); tap(100f)
        // For crane, the first catch's effect reads 点亮 +30.
        assertEquals("点亮 +${crane.firstScore}", vm.collectedFx.single().text)
        assertEquals(setOf("crane"), runBlocking { prefs.collectedIds.first() })
        put("crane", 100f); tap(100f)
        // The repeat's effect shows only +7, and crane still appears once in unlockedSpecies.
        assertEquals("+${Math.round(crane.repeatScore * 1.1f)}", vm.collectedFx[1].text)
        assertEquals(listOf(crane), vm.unlockedSpecies.toList())
        // ResultScreen gets the score, the unlocked list, false and five empty callbacks, and must
        // show the count line and crane's name.
        compose.setContent { ResultScreen(vm.game.score, vm.unlockedSpecies, false, {}, {}, {}, {}, {}) }
        compose.onNodeWithText("新点亮 1 种剪影").assertIsDisplayed()
        compose.onNodeWithText(crane.name).assertIsDisplayed()
    }
}
