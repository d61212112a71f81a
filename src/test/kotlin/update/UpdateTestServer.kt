package update

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.RuntimeEnvironment
import stubserver.StandInServer

/**
 * The update tests' server: the stand-in on a copy of its files (a test rewrites version.json),
 * with UpdateChecker pointed at it and its saved choices and state cleared.
 */
class UpdateTestServer {
    val files: File = File.createTempFile("stand-in", "").apply { delete() }
    private val server: StandInServer

    /** The app's own version code. */
    val localCode: Int

    init {
        File("stubs/server/files").copyRecursively(files)
        server = StandInServer(files).start()
        System.setProperty("sgtj.baseUrl", server.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        UpdateChecker.appContext = context
        UpdateChecker.scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        UpdateChecker.baseUrl = server.baseUrl
        UpdateChecker.preferences().edit().clear().commit()
        UpdateChecker.uiState.value = null
        UpdateChecker.hasUpdateBadge.value = false
        localCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
    }

    fun stop() {
        server.stop()
        files.deleteRecursively()
    }
}
