package app.prefs

import a7.v0_2
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.coroutine.BackgroundTaskCoroutine
import app.theme.ThemeMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "sgtj_prefs")

/** 本地存档：读取走 PrefFlowMapper 的各 mode，写入走 PrefUpdateLambda / v0_2 / StoreTask */
class AppPreferences(val context: Context) {
    val store: DataStore<Preferences> get() = context.dataStore

    val collectedIds: Flow<Set<String>> = read(0)
    val artworkIds: Flow<Set<String>> = read(1)
    val captureCounts: Flow<Map<String, Int>> = read(2)
    val nickname: Flow<String> = read(3)
    val highScore: Flow<Int> = read(4)
    val privacyAgreed: Flow<Boolean> = read(5)
    val themeMode: Flow<ThemeMode> = read(6)
    val user: Flow<AuthUser?> = read(7)

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(mode: Int): Flow<T> =
        flow<Any?> { store.data.collect(PrefFlowMapper(this, mode)) } as Flow<T>

    /** 记录图鉴一次捕获；返回是否首次点亮 */
    suspend fun collectSpecies(id: String): Boolean {
        val isNew = Ref.BooleanRef()
        store.edit { PrefUpdateLambda(isNew, id, 0).invoke(it) }
        return isNew.element
    }

    /**
     * Records a finished round with the rules of BackgroundTaskCoroutine kind 10: the best score
     * changes only when beaten, and every third round reports the interstitial as due and restarts
     * the counter at 0.
     */
    suspend fun tryConsume(score: Int): Boolean {
        val due = Ref.BooleanRef()
        store.edit { BackgroundTaskCoroutine(score, due).invoke(it) }
        return due.element
    }

    /** Signing out clears the stored user; signing in keeps the user the sign-in saved. */
    suspend fun setLoggedIn(loggedIn: Boolean) {
        if (!loggedIn) store.edit(v0_2(2, null, 1))
    }

    companion object {
        fun get(context: Context): DataStore<Preferences> = context.dataStore
        fun from(store: DataStore<Preferences>): DataStore<Preferences> = store
    }
}
