// Short names for datastore-preferences, pointed at its public API.
package m8

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object i_2 {
    /** edit. */
    suspend fun A(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Any?): Preferences =
        store.edit { transform(it) }

    /** edit, called with the caller's frame as its continuation. */
    @JvmName("editFrom")
    fun A(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit, continuation: Continuation<Any?>): Any? =
        suspend { store.edit(transform) }.startCoroutineUninterceptedOrReturn(continuation)
}
