/*
 * Checks a server for a newer app version, decides how urgently to offer it, and downloads and
 * verifies the APK in the background. checkForUpdate and checkForUpdateState fetch the version
 * info and compare it with the installed version code. When a newer version exists, they set a
 * persisted badge flag and publish an UpdateUiState through uiState. startDownload streams the
 * file and updates progress in that same state; on success it records the version code and MD5 in
 * shared preferences. appContext, baseUrl and scope must be assigned before any check or download.
 * The same preferences also hold the ignored version and the last daily reminder for major
 * updates.
 */
package update

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import cn.valviren.shiguangtujian.update.UpdateInfo
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

object UpdateChecker {
    private const val PREFS_NAME = "app_update_prefs"
    private const val KEY_IGNORED_VERSION_CODE = "ignored_version_code"
    private const val KEY_LAST_MAJOR_REMIND_DATE = "last_major_remind_date"
    private const val KEY_HAS_UPDATE_BADGE = "has_update_badge"
    private const val KEY_DOWNLOADED_VERSION_CODE = "downloaded_version_code"
    private const val KEY_DOWNLOADED_MD5 = "downloaded_md5"

    /**
     * Fields the model does not declare are skipped instead of failing the decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    private val updateBadge = MutableStateFlow(false)
    /**
     * This is the same flow object under a second name, so writes through either name share one
     * value.
     */
    val hasUpdateBadge: MutableStateFlow<Boolean> = updateBadge

    val uiState = MutableStateFlow<UpdateUiState?>(null)
    /**
     * This is a second name for uiState; a null value means no update dialog is pending.
     */
    val updateState: MutableStateFlow<UpdateUiState?> = uiState

    /**
     * Guards against starting a second download while one runs; it is reset when the download
     * coroutine finishes.
     */
    private val downloading = MutableStateFlow(false)
    /**
     * Holds the last published percent, from 0 to 100, so state is copied only when the whole
     * percent changes.
     */
    private val progress = MutableStateFlow(0)

    /**
     * Must be assigned before any version, preference or file call, or the lateinit access throws.
     */
    lateinit var appContext: Context
    var baseUrl: String = ""
    lateinit var scope: CoroutineScope

    /** The checker itself, as the settings screen reaches it. */
    val instance: UpdateChecker get() = this

    private fun currentVersionCode(): Int {
        return try {
            val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The long code is truncated to Int. Any lookup failure gives 0, so every positive
                // remote code then counts as newer.
                info.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode
            }
        } catch (_: Exception) { 0 }
    }

    private fun currentVersionName(): String {
        return try {
            val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            // A missing or failing lookup gives 0.0.0, so any remote major above 0 resolves as
            // CRITICAL.
            info.versionName ?: "0.0.0"
        } catch (_: Exception) { "0.0.0" }
    }

    private fun updatePrefs(): SharedPreferences {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun preferences(): SharedPreferences = updatePrefs()

    fun apkFile(versionCode: Int): File {
        // The name depends only on the version code, so the downloader and isDownloaded agree on
        // one fixed path per version.
        val dir = File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Download")
        return File(dir, "shiguangtujian_update_v${versionCode}.apk")
    }

    /**
     * Non-numeric parts become 0, and the list is padded or cut to exactly three parts: "2.1"
     * becomes [2,1,0] and "1.x.3.4" becomes [1,0,3].
     */
    fun parseVersionParts(v: String): List<Int> {
        return v.trim().split(".").map { it.trim().toIntOrNull() ?: 0 }
            .let { parts -> (0 until 3).map { i -> parts.getOrElse(i) { 0 } } }
    }

    /**
     * Only major and minor are compared, each on its own. For local 1.5.0, remote 2.0.0 gives
     * CRITICAL, 1.6.0 gives MAJOR and 1.5.9 gives MINOR.
     */
    fun resolveLevel(localVersionName: String, remoteVersionName: String, force: Boolean): UpdateLevel {
        if (force) return UpdateLevel.CRITICAL
        val local = parseVersionParts(localVersionName)
        val remote = parseVersionParts(remoteVersionName)
        return when {
            remote[0] > local[0] -> UpdateLevel.CRITICAL
            remote[1] > local[1] -> UpdateLevel.MAJOR
            else -> UpdateLevel.MINOR
        }
    }

    /**
     * True only when this exact version code was recorded, the recorded MD5 matches (skipped if
     * none is expected), and the file still exists.
     */
    fun isDownloaded(md5: String, versionCode: Int): Boolean {
        val prefs = updatePrefs()
        val downloadedVc = prefs.getInt(KEY_DOWNLOADED_VERSION_CODE, 0)
        val downloadedMd5 = prefs.getString(KEY_DOWNLOADED_MD5, "")
        if (downloadedVc != versionCode) return false
        if (md5.isNotEmpty() && downloadedMd5 != md5) return false
        return apkFile(versionCode).exists()
    }

    internal fun downloadFile(urlStr: String, destFile: File, expectedMd5: String): Boolean {
        // Data goes to a .tmp sibling first, so a partial or mismatched download never sits under
        // the name isDownloaded checks.
        val tmpFile = File(destFile.parentFile, "${destFile.name}.tmp")
        if (destFile.parentFile?.exists() == false) destFile.parentFile!!.mkdirs()

        val conn = URL(urlStr).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 10_000
            conn.readTimeout = 30_000
            conn.requestMethod = "GET"
            // This is -1 when the server sends no length, and progress is then never updated.
            val contentLength = conn.contentLengthLong

            val digest = MessageDigest.getInstance("MD5")

            val input = conn.inputStream
            input.use {
                tmpFile.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var downloaded = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        digest.update(buffer, 0, read)
                        downloaded += read
                        if (contentLength > 0) {
                            // For example, 4,096,000 of 8,192,000 bytes gives 50.
                            val p = (downloaded * 100 / contentLength).toInt().coerceIn(0, 100)
                            if (p != progress.value) {
                                progress.value = p
                                // Copying a null state stays null, so progress shows only while a
                                // dialog state exists.
                                uiState.value = uiState.value?.copy(progress = p)
                            }
                        }
                    }
                }
            }

            // Each byte becomes two lowercase hex digits. The result is compared ignoring case,
            // and an empty expected MD5 skips the check.
            val digestHex = digest.digest().joinToString("") { "%02x".format(it) }
            if (expectedMd5.isNotEmpty() && !digestHex.equals(expectedMd5, ignoreCase = true)) {
                tmpFile.delete()
                return false
            }

            // copyTo does not overwrite, so it throws if the destination already exists;
            // startDownload's runCatching turns that into a failure.
            if (tmpFile.renameTo(destFile)) return true
            // Fallback: copy then delete
            tmpFile.copyTo(destFile)
            tmpFile.delete()
            return destFile.exists()
        } finally {
            // Disconnect runs even when reading or writing throws, and the exception still reaches
            // the caller.
            conn.disconnect()
        }
    }

    fun startDownload(info: UpdateInfo) {
        // Returns silently while a download runs, so repeated checks never write the same temp
        // file in parallel.
        if (downloading.value) return
        var url = info.downloadUrl
        if (!url.startsWith("http")) {
            // Relative paths are joined to baseUrl with exactly one slash, whether or not they
            // start with "/".
            url = baseUrl + (if (url.startsWith("/")) "" else "/") + url
        }
        // If baseUrl is not http-based either, nothing starts and no state changes.
        if (!url.startsWith("http")) return
        downloading.value = true
        progress.value = 0
        uiState.value = uiState.value?.copy(downloading = true, progress = 0)
        scope.launch(Dispatchers.IO) {
            val dest = apkFile(info.versionCode)
            // A failed connection counts as a rejected download.
            val ok = runCatching { downloadFile(url, dest, info.md5) }.getOrDefault(false)
            if (ok) {
                // This is recorded only after a verified file is in place, so isDownloaded never
                // accepts a partial file.
                updatePrefs().edit().putInt(KEY_DOWNLOADED_VERSION_CODE, info.versionCode)
                    .putString(KEY_DOWNLOADED_MD5, info.md5).apply()
            }
            downloading.value = false
            // The flag resets on both success and failure; the state copy is skipped if the dialog
            // was closed meanwhile.
            uiState.value = uiState.value?.copy(downloading = false, downloaded = ok)
        }
    }

    /** Skips the offered version: it is not offered again, and the dialog closes. */
    fun ignoreThisVersion() {
        // With no offer showing, there is nothing to ignore.
        val state = uiState.value ?: return
        // Only the MAJOR branch of checkForUpdate reads this key, so a CRITICAL update of the same
        // code still shows.
        updatePrefs().edit().putInt(KEY_IGNORED_VERSION_CODE, state.info.versionCode).apply()
        uiState.value = null
    }

    suspend fun checkForUpdate() {
        // A null result or update=false ends the check with no state change.
        val info = withContext(Dispatchers.IO) { VersionApi.fetchUpdateInfo() } ?: return
        if (!info.update) return
        val remoteCode = info.versionCode
        val local = currentVersionCode()
        // Version codes decide whether anything is newer; version names only set the level.
        if (remoteCode <= local) return

        val level = resolveLevel(currentVersionName(), info.versionName, info.force)
        val downloaded = isDownloaded(info.md5, remoteCode)

        // The badge is set for every newer version, even when the dialog is suppressed.
        updateBadge.value = true
        updatePrefs().edit().putBoolean(KEY_HAS_UPDATE_BADGE, true).apply()

        // CRITICAL always shows. MAJOR shows at most once per calendar day and never for the
        // ignored code. MINOR never shows but still downloads.
        val shouldShowDialog = when (level) {
            UpdateLevel.CRITICAL -> true
            UpdateLevel.MAJOR -> {
                // Locale.US keeps the date string the same whatever the device locale.
                val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                val lastRemind = updatePrefs().getString(KEY_LAST_MAJOR_REMIND_DATE, "")
                val ignored = updatePrefs().getInt(KEY_IGNORED_VERSION_CODE, 0)
                !(ignored == remoteCode || lastRemind == todayStr)
            }
            UpdateLevel.MINOR -> false
        }

        if (shouldShowDialog) {
            // Today is stamped only when the dialog actually shows, so a later MAJOR check the
            // same day stays quiet.
            if (level == UpdateLevel.MAJOR) {
                val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                updatePrefs().edit().putString(KEY_LAST_MAJOR_REMIND_DATE, todayStr).apply()
            }
            // Carries the current download flag and percent, so a dialog opened mid-download shows
            // live progress.
            uiState.value = UpdateUiState(
                info = info,
                level = level,
                downloaded = downloaded,
                downloading = downloading.value,
                progress = progress.value
            )
        }

        // Starts the download even when no dialog appears, so the APK is ready when the update is
        // next offered.
        if (!downloaded) {
            startDownload(info)
        }
    }

    /**
     * Makes the same checks as checkForUpdate but always publishes the state, ignoring level, the
     * ignored code and the daily limit. It starts no download.
     */
    suspend fun checkForUpdateState(): UpdateUiState? {
        val info = withContext(Dispatchers.IO) { VersionApi.fetchUpdateInfo() } ?: return null
        if (!info.update) return null
        val remoteCode = info.versionCode
        val local = currentVersionCode()
        if (remoteCode <= local) return null

        val level = resolveLevel(currentVersionName(), info.versionName, info.force)
        val downloaded = isDownloaded(info.md5, remoteCode)

        val state = UpdateUiState(
            info = info,
            level = level,
            downloaded = downloaded,
            downloading = downloading.value,
            progress = progress.value
        )

        updateBadge.value = true
        updatePrefs().edit().putBoolean(KEY_HAS_UPDATE_BADGE, true).apply()
        uiState.value = state
        return state
    }
}
