/*
 * Builds the app's shared services once per instance. On the first start call it wires the update
 * checker, deletes leftover .tmp downloads and launches background coroutines in the given scope.
 * The constructor launches a LaunchTask with this instance. Start and initialize share the started
 * flag, so only the first call does any work.
 */
package app.main

import ads.LaunchTask
import android.content.Context
import android.os.Environment
import cache.AppCache
import cn.valviren.shiguangtujian.SgtjApp
import app.moderation.ContentFilter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.view.ApiService as AppClient
import app.prefs.AppPreferences
import app.network.RankApi
import app.coroutine.BackgroundTaskCoroutine
import update.ContentRulesFetch
import update.UpdateChecker

class AppInitializer(app: SgtjApp, appScope: CoroutineScope) {
    val scope: CoroutineScope = appScope
    val appContext: Context = app.applicationContext
    val preferences = AppPreferences(appContext)
    val cache = AppCache(0)
    val repository = RankApi()
    val client = AppClient(1)
    /**
     * Set to true once by start and never reset.
     */
    val started = AtomicBoolean(false)
    // The start task's names for the members above.
    val prefs get() = preferences
    fun initialize() = start()

    init {
        appScope.launch(block = LaunchTask(this, null, 14))
    }

    fun start() {
        // compareAndSet lets exactly one caller switch false to true. Repeated or concurrent calls
        // return here.
        if (!started.compareAndSet(false, true)) return
        UpdateChecker.appContext = appContext.applicationContext
        UpdateChecker.scope = scope
        // removeSuffix drops one trailing slash, so a base ending in "/api/" becomes "/api".
        UpdateChecker.baseUrl = config.baseUrl.removeSuffix("/")
        // Restores the saved badge flag, which is false when nothing was ever stored.
        UpdateChecker.hasUpdateBadge.value =
            UpdateChecker.preferences().getBoolean("has_update_badge", false)
        // Remove partial downloads left over in the downloads folder
        val downloadsDir = UpdateChecker.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // getExternalFilesDir can return null when storage is unavailable, and listFiles returns
        // null on an I/O error; either way cleanup is skipped.
        if (downloadsDir != null) {
            val files = downloadsDir.listFiles()
            if (files != null) {
                for (file in files) {
                    // The match is case-sensitive, so "a.TMP" is kept.
                    if (file.name.endsWith(".tmp", false)) {
                        file.delete()
                    }
                }
            }
        }
        scope.launch(block = ContentRulesFetch(2, null, 0))
        val rules = ContentFilter.bannedWords
        val fetchRules = ContentRulesFetch(2, null, 1)
        // This task runs on Dispatchers.IO rather than the scope's default dispatcher.
        @Suppress("UNCHECKED_CAST")
        scope.launch(Dispatchers.IO, block = BackgroundTaskCoroutine(fetchRules, null, 4) as suspend CoroutineScope.() -> Unit)
    }
}
