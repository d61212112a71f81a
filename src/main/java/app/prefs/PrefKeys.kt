/*
 * Holds the DataStore keys that PrefFlowMapper reads and PrefUpdateLambda writes, plus the decoder
 * for the capture-count string.
 */
package app.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

object PrefKeys {
    val collectedIds = stringSetPreferencesKey("collected_ids")
    val artworkIds = stringSetPreferencesKey("artwork_ids")
    val captureCounts = stringPreferencesKey("capture_counts")
    val nick = stringPreferencesKey("nick")
    val bestScore = intPreferencesKey("best_score")
    val privacyAgreed = booleanPreferencesKey("privacy_agreed")
    val gamesSinceAd = intPreferencesKey("games_since_ad")
    /**
     * Same key object as gamesSinceAd, so both names read and write the single games_since_ad
     * entry.
     */
    val roundCount = gamesSinceAd
    val themeMode = stringPreferencesKey("theme_mode")
    // 联机账号
    val authToken = stringPreferencesKey("auth_token")
    val authUid = longPreferencesKey("auth_uid")
    val authPhone = stringPreferencesKey("auth_phone")
    val authNick = stringPreferencesKey("auth_nick")

    /** "gid:次数|gid:次数" 计数编码；跳过非法项，全坏则得空图 */
    fun parseCounts(s: String?): Map<String, Int> {
        if (s.isNullOrBlank()) return emptyMap()
        // A repeated gid keeps its last count, since toMap overwrites earlier pairs.
        return s.split("|").mapNotNull { item ->
            val i = item.indexOf(':')
            // The number is parsed before the colon check. With no colon, i is -1 and the whole
            // item is parsed, then rejected below. Example: "a:2|:3|b:x|c" yields {a=2}.
            val n = item.substring(i + 1).toIntOrNull() ?: return@mapNotNull null
            if (i <= 0) return@mapNotNull null
            item.substring(0, i) to n
        }.toMap()
    }
}
