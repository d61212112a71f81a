/*
 * Wraps a downstream collector and turns each emitted Preferences snapshot into one typed value
 * chosen by mode. The value is a key's value with a default, the parsed capture counts, a
 * ThemeMode or an AuthUser. Modes outside 0 to 7 emit nothing.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.theme.ThemeMode
import kotlinx.coroutines.flow.FlowCollector

/** 按 mode 把上游的值换算后交给 upstream */
class PrefFlowMapper(
    val upstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            3 -> upstream.emit((value as Preferences)[PrefKeys.nick] ?: "")
            4 -> upstream.emit((value as Preferences)[PrefKeys.bestScore] ?: 0)
            5 -> upstream.emit((value as Preferences)[PrefKeys.privacyAgreed] ?: false)
            2 -> upstream.emit(PrefKeys.parseCounts((value as Preferences)[PrefKeys.captureCounts]))
            1 -> upstream.emit((value as Preferences)[PrefKeys.artworkIds] ?: emptySet<String>())
            0 -> upstream.emit((value as Preferences)[PrefKeys.collectedIds] ?: emptySet<String>())
            // Mode 6 matches the stored string against the enum names, so an unknown or absent
            // name falls back to ZHUSHA.
            6 -> upstream.emit((value as Preferences)[PrefKeys.themeMode].let {
                ThemeMode.values().firstOrNull { b -> b.name == it }
            } ?: ThemeMode.ZHUSHA)
            7 -> {
                val b = value as Preferences
                val t = b[PrefKeys.authToken]
                // Mode 7 emits null when no token is stored; the other auth fields are defaulted
                // only once a token exists.
                upstream.emit(t?.let {
                    AuthUser(it, b[PrefKeys.authUid] ?: 0L, b[PrefKeys.authPhone] ?: "",
                        b[PrefKeys.authNick] ?: "")
                })
            }
        }
    }
}
