/*
 * Pins down ContentFilter. mask swaps each flagged character for an asterisk, so the length never
 * changes, and findViolation reports a banned word ahead of contact details and returns null for
 * clean text.
 */
package app.moderation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContentFilterTest {
    @Test
    fun maskKeepsLengthAndIgnoresCase() {
        val text = "你好FUCK加微信"
        val masked = ContentFilter.mask(text)
        assertEquals(text.length, masked.length)
        assertEquals("你好*******", masked)
        // The digits and the web address are masked separately, and the space between them stays.
        assertEquals("号码*********** ********", ContentFilter.mask("号码13812345678 www.a.cn"))
        assertEquals("小明", ContentFilter.mask("小明"))
    }

    @Test
    fun findViolationChecksWordsBeforeContacts() {
        assertEquals("包含不允许的词汇，请修改", ContentFilter.findViolation("Shit 13812345678"))
        assertEquals("请勿填写手机号/QQ/网址等联系方式", ContentFilter.findViolation("call 13812345678"))
        assertNull(ContentFilter.findViolation("拾光旅人"))
    }
}
