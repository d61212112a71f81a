// Short name for the app's prefs-writer lambda (kind 1 clears the user, 2 agrees privacy).
package a7

import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.PrefKeys

@Suppress("UNUSED_PARAMETER")
class v0_2(arity: Int, completion: Any?, val kind: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            1 -> {
                prefs.remove(PrefKeys.authToken)
                prefs.remove(PrefKeys.authUid)
                prefs.remove(PrefKeys.authPhone)
                prefs.remove(PrefKeys.authNick)
            }
            2 -> prefs[PrefKeys.privacyAgreed] = true
        }
    }
}
