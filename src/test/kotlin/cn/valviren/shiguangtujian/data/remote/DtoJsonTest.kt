/*
 * Decodes server reply JSON into the remote data classes with a lenient Json, checking which
 * fields fall back to defaults when absent and that a missing score is an error.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DtoJsonTest {
    /**
     * ignoreUnknownKeys only lets extra keys through; a missing key still needs a default in the
     * class, which is what the two tests tell apart.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun defaultsFillMissingFields() {
        assertEquals(0L, json.decodeFromString<TokenVO>("""{"token":"t"}""").userId)
        assertNull(json.decodeFromString<RankListResponse>("""{"code":0}""").data)
        val reply = json.decodeFromString<ApiResponse<TokenVO>>("""{"code":1,"msg":"密码错误"}""")
        assertEquals("密码错误", reply.msg)
        assertNull(reply.data)
    }

    @Test(expected = SerializationException::class)
    fun rankItemWithoutScoreFails() {
        // score has no default, so leaving it out throws SerializationException instead of giving
        // 0.
        json.decodeFromString<RankItem>("""{"nick":"a"}""")
    }
}
