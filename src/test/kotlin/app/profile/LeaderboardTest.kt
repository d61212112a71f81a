/*
 * Runs ScoreViewModel with RankApi against a StandInServer and real AppPreferences under
 * Robolectric. Each test instance starts its own server, points sgtj.baseUrl at it and clears
 * preferences in init, so all of this happens before any view model in a test is built. The tests
 * poll the view model's flows while idling the main looper. They switch to an unreachable address
 * to reach the error and network-failure paths.
 */
package app.profile

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.network.RankApi
import app.prefs.AppPreferences
import cn.valviren.shiguangtujian.data.remote.RankItem
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rank.RankState
import stubserver.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardTest {
    private val server = StandInServer(File("stubs/server/files")).start()
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    init {
        System.setProperty("sgtj.baseUrl", server.baseUrl)
        runBlocking<Unit> { prefs.store.edit { it.clear() } }
    }

    @After
    fun stop() = server.stop()

    /**
     * Idles the main looper and sleeps until done holds. It throws "timed out" after ten seconds,
     * so a stuck load fails the test instead of hanging it.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The tests expect port 1 on the local host to be unreachable; only view models built after
     * this call are checked against it.
     */
    private fun offline() = System.setProperty("sgtj.baseUrl", "http://127.0.0.1:1")

    @Test
    fun listLoadsEmptyThenFilledAndFailsWithoutTheServer() {
        // Construction starts a load, so state leaves Loading without an explicit load call, and
        // an empty server gives an empty list.
        val vm = ScoreViewModel(RankApi(), prefs)
        settle { vm.state.value != RankState.Loading }
        assertEquals(RankState.Success(emptyList()), vm.state.value)

        runBlocking { RankApi().submitRank("小燕", 120); RankApi().submitRank("老鹤", 300) }
        vm.load()
        settle { vm.state.value != RankState.Loading }
        assertEquals(RankState.Success(listOf(RankItem("老鹤", 300), RankItem("小燕", 120))), vm.state.value)

        offline()
        val away = ScoreViewModel(RankApi(), prefs)
        settle { away.state.value != RankState.Loading }
        assertTrue(away.state.value is RankState.Error)
    }

    @Test
    fun arrivingWithAScoreAsksForANicknameAndTheUploadShowsUp() {
        val vm = ScoreViewModel(RankApi(), prefs)
        // The first load finishes before the upload, so only the reload after it can end Loading.
        settle { vm.state.value != RankState.Loading }
        // A negative score produces no toast at all, while 0 produces a message and leaves
        // pendingScore null.
        vm.onEnter(-1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.toast.value)
        vm.onEnter(0)
        settle { vm.toast.value != null }
        assertEquals("分数为 0，无需上传", vm.toast.value)
        assertNull(vm.pendingScore.value)
        // Clearing the toast lets the next wait see only a new message.
        vm.consumeToast()

        vm.onEnter(120)
        settle { vm.pendingScore.value == 120 }
        vm.upload("小燕", 120)
        // Waits for both the success toast and the reload that follows the upload.
        settle { vm.toast.value != null && vm.state.value != RankState.Loading }
        assertEquals("上传成功", vm.toast.value)
        assertNull(vm.pendingScore.value)
        assertFalse(vm.uploading.value)
        assertEquals(RankState.Success(listOf(RankItem("小燕", 120))), vm.state.value)
        assertEquals("小燕", runBlocking { prefs.nickname.first() })
    }

    @Test
    fun aFailedUploadShowsItsMessageAndKeepsTheScore() {
        val vm = ScoreViewModel(RankApi(), prefs)
        vm.onEnter(50)
        settle { vm.pendingScore.value == 50 }
        // A blank nickname gets the same text the server returns for an empty one in
        // ServerClientsTest, and the score stays pending for a retry.
        vm.upload(" ", 50)
        settle { vm.toast.value != null }
        assertEquals("昵称或分数无效", vm.toast.value)
        assertEquals(50, vm.pendingScore.value)
        assertFalse(vm.uploading.value)

        offline()
        val away = ScoreViewModel(RankApi(), prefs)
        away.upload("小燕", 50)
        settle { away.toast.value != null }
        assertEquals("网络不佳，暂时无法上传分数", away.toast.value)
    }
}
