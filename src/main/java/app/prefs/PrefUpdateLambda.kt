/*
 * Runs one of three edits on a MutablePreferences receiver, chosen by caseIndex: recording a
 * captured gid, saving an AuthUser's four fields, or storing a ThemeMode by name. Each case
 * returns Unit. A caseIndex of 2, or any value other than 0, 1 and 3, throws
 * IllegalArgumentException.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.theme.ThemeMode
import kotlin.jvm.internal.Ref

/** 挂起 lambda；caseIndex 决定做哪一种工作 */
class PrefUpdateLambda(
    val input: Any?,
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves input null; no case reads it.
     */
    constructor(first: Any?, second: Any?, caseIndex: Int) : this(null, first, second, caseIndex)

    /**
     * receiver is the MutablePreferences being edited.
     */
    override suspend fun invoke(receiver: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val isNew = first as Ref.BooleanRef
                val prefs = receiver as MutablePreferences
                val gid = second as String
                val current = prefs[PrefKeys.collectedIds] ?: emptySet()
                val contains = gid in current
                // Tells the caller through the shared BooleanRef whether gid was new to
                // collectedIds.
                isNew.element = !contains
                if (!contains)
                    prefs[PrefKeys.collectedIds] = current + gid
                // Every call bumps the count, even for an already collected gid. For example,
                // "a:2" with gid b becomes "a:2|b:1", and a second call makes it "a:2|b:2".
                prefs[PrefKeys.captureCounts] = PrefKeys.parseCounts(prefs[PrefKeys.captureCounts]).toMutableMap().apply {
                    put(gid, (get(gid) ?: 0) + 1)
                }.entries.joinToString("|") {
                    "${it.key}:${it.value}"
                }
                Unit
            }
            1 -> {
                val prefs = receiver as MutablePreferences
                val user = first as AuthUser
                prefs[PrefKeys.authToken] = user.token
                prefs[PrefKeys.authUid] = user.userId
                prefs[PrefKeys.authPhone] = user.phone
                prefs[PrefKeys.authNick] = user.nickname
                Unit
            }
            3 -> {
                (receiver as MutablePreferences)[PrefKeys.themeMode] = (first as ThemeMode).name
                Unit
            }
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
}
