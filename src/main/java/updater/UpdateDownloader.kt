package updater

import java.io.File
import update.UpdateChecker

/** The APK download of [UpdateChecker]: the file it keeps for a version, and the MD5-checked fetch. */
object UpdateDownloader {
    fun resolveTarget(versionCode: Int): File = UpdateChecker.apkFile(versionCode)

    /** True when [target] now holds the file; a file whose MD5 is not [md5] is deleted and false returned. */
    fun download(url: String, target: File, md5: String): Boolean = UpdateChecker.downloadFile(url, target, md5)
}
