package cn.valviren.shiguangtujian

import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.view.allViews
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavViewModelStoreProvider
import app.capture.CaptureViewModel
import app.capture.GameStatus
import app.prefs.AppPreferences
import app.theme.ThemeMode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.StoreTask
import stubserver.StandInServer

/** One test per job, from the launcher activity, going as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    companion object {
        private val server = StandInServer(File("stubs/server/files")).start()

        /** Before the first test's application is made: its clients read the address when made. */
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheServer() {
            System.setProperty("sgtj.baseUrl", server.baseUrl)
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val container get() = (rule.activity.application as SgtjApp).container

    private fun tapText(text: String) = rule.onNodeWithText(text).performClick()

    private fun waitFor(text: String) = try {
        rule.waitUntil(5000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println("DEBUG waiting for $text: " + rule.onAllNodes(androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.Text), true).fetchSemanticsNodes().joinToString(" | ") { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() })
        throw e
    }

    /**
     * Writes saved state off the main thread: DataStore runs an edit in its caller's context, so an
     * edit the app started from a click waits for the main thread, and a later write behind it too.
     * The main looper runs while waiting: waitUntil alone only advances Compose's clock.
     */
    private fun save(block: suspend AppPreferences.() -> Unit) {
        val preferences = container.preferences
        val job = CoroutineScope(Dispatchers.IO).launch { preferences.block() }
        rule.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            job.isCompleted
        }
    }

    private fun clearSaved() = save { store.edit { it.clear() } }

    private fun agree() {
        clearSaved()
        waitFor("同意并继续")
        tapText("同意并继续")
        rule.waitUntil(5000) { container.started.get() }
    }

    private fun openSettings() = rule.onAllNodes(hasClickAction()).onFirst().performClick()

    /** The view model a navigation destination holds, looked up in the activity's stores. */
    private fun <T : ViewModel> viewModel(type: Class<T>): T {
        val stores = mutableListOf(rule.activity.viewModelStore)
        for (i in 0 until 2) for (store in stores.toList()) for (key in store.keys()) {
            val vm = store[key]
            if (type.isInstance(vm)) return type.cast(vm)!!
            if (vm is NavViewModelStoreProvider) {
                val field = vm.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }
                (field.get(vm) as Map<*, *>).values.forEach { if (it !in stores) stores += it as ViewModelStore }
            }
        }
        error("no ${type.simpleName}")
    }

    @Test
    fun disagreeingWithThePrivacyPolicyClosesTheApp() {
        clearSaved()
        waitFor("不同意")
        tapText("不同意")
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun agreeingStartsTheAppAndHomeShowsBestScoreAndProgress() {
        agree()
        rule.waitUntil(5000) { runBlocking { container.preferences.privacyAgreed.first() } }
        save {
            collectSpecies("swallow")
            collectSpecies("crane")
            tryConsume(120)
        }
        waitFor("2/24")
        rule.onNodeWithText("120").assertExists()
    }

    /** Plays a round from home until a silhouette is caught and the time is up; the clock stays in the test's hand. */
    private fun playARoundToItsEnd(): CaptureViewModel {
        // The round's frame loop never lets Compose idle: frames are advanced by hand while it runs.
        rule.mainClock.autoAdvance = false
        tapText("开 始 游 戏")
        rule.mainClock.advanceTimeBy(500)
        val vm = viewModel(CaptureViewModel::class.java)
        // Tap a silhouette that is on the board, as a player would, until one is caught.
        repeat(100) {
            val item = vm.game.items.firstOrNull { it.x in 80f..vm.game.width - 80f && it.y in 80f..vm.game.height - 80f }
            if (vm.game.score == 0 && item != null) {
                rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(item.x, item.y)) }
            }
            if (vm.game.score == 0) Thread.sleep(10)
            rule.mainClock.advanceTimeBy(100)
        }
        assertTrue(vm.game.score > 0)
        vm.game.timeLeft = 0f
        rule.mainClock.advanceTimeBy(500)
        assertEquals(GameStatus.OVER, vm.playState.value)
        rule.onNodeWithText("本局结束").assertExists()
        return vm
    }

    /** Frames by hand, each followed by the main thread's queued work and time for work off it. */
    private fun advanceFrames(count: Int) = repeat(count) {
        rule.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun aRoundIsPlayedScoredAndReplayed() {
        agree()
        val vm = playARoundToItsEnd()
        val score = vm.game.score
        tapText("再来一局")
        // A new round first reads the saved collection, off the main thread.
        repeat(100) {
            if (vm.playState.value != GameStatus.PLAYING) {
                Thread.sleep(20)
                rule.mainClock.advanceTimeBy(100)
            }
        }
        assertEquals(GameStatus.PLAYING, vm.playState.value)
        assertEquals(0, vm.game.score)
        vm.game.timeLeft = 0f
        rule.mainClock.advanceTimeBy(500)
        tapText("返回首页")
        advanceFrames(60)
        rule.mainClock.autoAdvance = true
        waitFor("最高分")
        rule.onNodeWithText("$score").assertExists()
    }

    @Test
    fun theResultPanelUploadsTheScoreUnderANickname() {
        agree()
        // A nickname saved by an earlier upload fills the dialog. The clock stays in hand: under
        // Robolectric the dialog's window keeps resizing while frames run back to back, and typing
        // in it leaves its layout pending, so Compose would not idle.
        save { store.edit { StoreTask("晚风", null, 2).invoke(it) } }
        val score = playARoundToItsEnd().game.score
        tapText("上传分数")
        advanceFrames(60)
        rule.onNodeWithText("上传分数：$score").assertExists()
        tapText("上传")
        advanceFrames(60)
        rule.onNodeWithText("上传分数：$score").assertDoesNotExist()
        // The saved nickname heads the screen, and the posted score lists it.
        rule.onAllNodesWithText("晚风").assertCountEquals(2)
        rule.onAllNodesWithText("$score").assertCountEquals(2)
    }

    @Test
    fun theCollectionOpensASpeciesDetail() {
        agree()
        save { collectSpecies("swallow") }
        tapText("图 鉴 集")
        waitFor("燕子")
        // The card's picture, just above its name, opens the detail.
        rule.onNodeWithText("燕子").performTouchInput { click(Offset(centerX, -40f)) }
        waitFor("关闭")
        tapText("关闭")
    }

    @Test
    fun settingsChangeTheThemeSignInAndOpenTheAboutAgreement() {
        agree()
        openSettings()
        waitFor("主题配色")
        tapText(ThemeMode.DAIQING.label)
        rule.waitUntil(5000) { runBlocking { container.preferences.themeMode.first() } == ThemeMode.DAIQING }

        tapText("登录 / 注册")
        tapText("没有账号？去注册")
        rule.onNode(hasSetTextAction() and hasText("手机号")).performTextInput("13800000001")
        rule.onNode(hasSetTextAction() and hasText("密码")).performTextInput("secret1")
        rule.onNode(hasSetTextAction() and hasText("昵称")).performTextInput("小满")
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasText("注册") and hasClickAction()).performClick()
        waitFor("退出登录")
        rule.onNodeWithText("小满").assertExists()

        tapText("\u5173\u4e8e\u62fe\u5149\u56fe\u9274")
        tapText("用户协议")
        waitFor("用户协议")
        val webView = rule.activity.window.decorView.allViews.filterIsInstance<WebView>().single()
        assertEquals("${server.baseUrl}/agreement/user.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theLeaderboardListsThePostedScores() {
        agree()
        runBlocking { container.repository.submitRank("远山", 4321) }
        tapText("排 行 榜")
        waitFor("远山")
        rule.onNodeWithText("4321").assertExists()
    }

    @Test
    fun checkingForUpdatesShowsTheNewVersion() {
        agree()
        openSettings()
        tapText("检查更新")
        waitFor("v1.1.0")
        rule.onNodeWithText("稍后再说").assertExists()
    }
}
