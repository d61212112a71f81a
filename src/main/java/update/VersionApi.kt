package update

import cn.valviren.shiguangtujian.update.UpdateInfo
import cn.valviren.shiguangtujian.update.fetchVersionInfo

/** The version service: `version.json` on the server. */
object VersionApi {
    /** The update the server offers, or null when it cannot be read. */
    suspend fun fetchUpdateInfo(): UpdateInfo? = fetchVersionInfo()
}
