/*
 * Screens user text against a banned-word list and contact-info patterns; mask stars out every hit
 * in place, while findViolation returns the first rule broken as a rejection message.
 */
package app.moderation

object ContentFilter {
    /** 简单内容审核：敏感词替换 + 联系方式检测 */
    @Volatile
    var bannedWords = listOf(
        "傻逼","沙比","煞笔","草泥马","操你","妈的","他妈","去死","贱人","婊子",
        "fuck","shit","bitch","damn","加微信","加qq","加群","代练","刷分","代刷",
        "外挂","破解版","私服"
    )

    /**
     * The QQ pattern's prefix and colon are optional, so any run of five or more digits matches.
     */
    val contactPatterns = listOf(
        Regex("1[3-9]\\d{9}"),                // 手机号
        Regex("[qqQQ群]{0,2}\\s*[:：]?\\s*\\d{5,11}"),  // QQ号
        Regex("(?i)(https?://|www\\.)\\S+"),  // 链接
        Regex("(?i)微信[号:\\s]*[a-zA-Z][a-zA-Z0-9_-]{5,19}") // 微信号
    )

    fun mask(text: String): String {
        var t = text
        // Matching ignores case and keeps the length, so "Fuck" becomes "****".
        for (w in bannedWords) if (w.isNotBlank()) t = t.replace(w, "*".repeat(w.length), true)
        for (r in contactPatterns) t = r.replace(t) { "*".repeat(it.value.length) }
        return t
    }

    /** @return 拒绝原因，null 表示通过 */
    fun findViolation(text: String): String? {
        val lower = text.lowercase()
        for (w in bannedWords) if (lower.contains(w.lowercase())) return "包含不允许的词汇，请修改"
        for (r in contactPatterns) if (r.containsMatchIn(text)) return "请勿填写手机号/QQ/网址等联系方式"
        return null
    }
}
