package update

import android.app.Application
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckerTest {
    /**
     * A new server for each test clears UpdateChecker's preferences, dialog state and badge, so
     * one test's choices do not reach the other.
     */
    private val server = UpdateTestServer()
    private val files = server.files
    private val localCode = server.localCode
    /**
     * The installed version's parts as parsed from its versionName, with 0.0.0 when that is null.
     */
    private val local = RuntimeEnvironment.getApplication().let {
        UpdateChecker.parseVersionParts(it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "0.0.0")
    }
    private val apkMd5 = Regex("\"md5\": \"(\\w+)\"").find(File(files, "version.json").readText())!!.groupValues[1]

    @After
    fun stop() = server.stop()

    /** Puts a version.json on the server offering [name] as [code] and checks for it. */
    private fun check(code: Int, name: String, force: Boolean = false, md5: String = apkMd5, apk: String = "shiguangtujian.apk"): UpdateUiState? = runBlocking {
        // Cleared first, so a null result means this check opened no dialog, not that an older
        // value was left.
        UpdateChecker.uiState.value = null
        File(files, "version.json").writeText(
            """{"code":0,"data":{"update":true,"force":$force,"versionCode":$code,"versionName":"$name",""" +
                """"downloadUrl":"/upload/android/$apk","md5":"$md5"}}"""
        )
        UpdateChecker.checkForUpdate()
        // Joining the children of the checker's scope waits for the work the check launched there,
        // including any download.
        UpdateChecker.scope.coroutineContext[Job]!!.children.toList().joinAll()
        UpdateChecker.uiState.value
    }

    @Test
    fun versionRulesDecideTheDialog() {
        val (major, minor, patch) = local
        // A higher name with the same code gives no dialog and no badge: the code, not the name,
        // decides whether there is an update.
        assertNull(check(localCode, "$major.${minor + 1}.0"))
        assertFalse(UpdateChecker.hasUpdateBadge.value)

        // A newer code with only a patch bump sets the badge but opens no dialog.
        assertNull(check(localCode + 1, "$major.$minor.${patch + 1}"))
        assertTrue(UpdateChecker.hasUpdateBadge.value)

        // A minor bump opens a MAJOR dialog once; repeating the same offer straight away gives
        // null, so the reminder is held back after being shown.
        assertEquals(UpdateLevel.MAJOR, check(localCode + 1, "$major.${minor + 1}.0")?.level)
        assertNull(check(localCode + 1, "$major.${minor + 1}.0"))

        // Clearing the preferences lifts that hold; then ignoring the version and removing only
        // the reminder date shows that the skip alone keeps the dialog away.
        UpdateChecker.preferences().edit().clear().commit()
        assertEquals(UpdateLevel.MAJOR, check(localCode + 2, "$major.${minor + 2}.0")?.level)
        UpdateChecker.ignoreThisVersion()
        UpdateChecker.preferences().edit().remove("last_major_remind_date").commit()
        assertNull(check(localCode + 2, "$major.${minor + 2}.0"))

        // force=true gives CRITICAL even for the skipped version, and a major bump gives CRITICAL
        // without force.
        assertEquals(UpdateLevel.CRITICAL, check(localCode + 2, "$major.${minor + 2}.0", force = true)?.level)
        assertEquals(UpdateLevel.CRITICAL, check(localCode + 3, "${major + 1}.0.0")?.level)
    }

    @Test
    fun downloadIsKeptOnlyWhenItsMd5Matches() {
        // A missing APK leaves the dialog with no download running and none finished.
        val missing = check(localCode + 1, "9.0.0", apk = "missing.apk")!!
        assertFalse(missing.downloading || missing.downloaded)

        val rejected = check(localCode + 1, "9.0.0", md5 = "0".repeat(32))!!
        assertFalse(rejected.downloaded)
        assertFalse(UpdateChecker.apkFile(localCode + 1).exists())
        assertFalse(UpdateChecker.isDownloaded("0".repeat(32), localCode + 1))

        // With the listed MD5 the file is kept, and its version code is saved under
        // downloaded_version_code.
        val kept = check(localCode + 2, "9.0.0")!!
        assertTrue(kept.downloaded)
        assertTrue(UpdateChecker.isDownloaded(apkMd5, localCode + 2))
        assertEquals(localCode + 2, UpdateChecker.preferences().getInt("downloaded_version_code", 0))
    }
}
