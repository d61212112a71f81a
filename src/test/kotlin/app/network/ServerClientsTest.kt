/*
 * Runs RankApi and ApiService against a StandInServer serving stubs/server/files. The sgtj.baseUrl
 * property points at that server before any client in a test is built, and the server is stopped
 * after each test. Ranks come back highest first, RankApi turns a non-zero reply code into a
 * RankException carrying the server's text, and ApiService hands back code and msg instead of
 * throwing.
 */
package app.network

import app.view.ApiService
import cn.valviren.shiguangtujian.data.remote.RankItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import stubserver.StandInServer

class ServerClientsTest {
    private val server = StandInServer(File("stubs/server/files")).start()

    /**
     * JUnit builds a new instance per test, so each test gets its own server and property value.
     */
    init {
        System.setProperty("sgtj.baseUrl", server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun submittedScoresComeBackHighestFirst() = runBlocking {
        val api = RankApi()
        api.submitRank("小燕", 120)
        api.submitRank("老鹤", 300)
        api.submitRank("游鱼", 80)
        assertEquals(listOf(RankItem("老鹤", 300), RankItem("小燕", 120), RankItem("游鱼", 80)), api.fetchRankList())
    }

    @Test
    fun failuresCarryTheServersText() = runBlocking {
        try {
            RankApi().submitRank("", 10)
            fail("a non-zero code must throw")
        } catch (e: RankException) {
            assertEquals("昵称或分数无效", e.message)
        }

        val accounts = ApiService(1)
        assertNotNull(accounts.register("13800000000", "secret1", "小燕").data?.token)
        assertEquals("该手机号已注册", accounts.register("13800000000", "other12", "老鹤").msg)
        assertEquals("手机号或密码错误", accounts.login("13800000000", "wrong").msg)
        assertEquals(0, accounts.login("13800000000", "secret1").code)
    }
}
