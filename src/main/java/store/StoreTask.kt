/*
 * A suspend transform for a DataStore edit block that writes without reading, so running it again
 * leaves the same result.
 */
package store

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.PrefKeys

/** 存档写入；kind 2 保存昵称 value */
@Suppress("UNUSED_PARAMETER")
class StoreTask(val value: String, completion: Any?, val kind: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Any other kind leaves prefs untouched, so the edit still completes but stores nothing.
        if (kind == 2) prefs[PrefKeys.nick] = value
    }
}
