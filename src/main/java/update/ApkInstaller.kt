/*
 * Handles the update dialog's main button. If the APK is not downloaded yet, it starts the
 * download. Otherwise it hands the APK file to the system package installer. The file is found by
 * the version code in UpdateChecker's current state, not the receiver's info. On Android O and
 * later, the user is first sent to the unknown-sources settings screen when install permission is
 * missing.
 */
package update

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import update.UpdateChecker
import update.UpdateUiState

internal fun UpdateUiState.onInstall() {
    if (downloaded) {
        val apk = UpdateChecker.uiState.value ?: return
        val file = UpdateChecker.apkFile(apk.info.versionCode)
        // A missing file makes the tap do nothing, and no new download is started.
        if (!file.exists()) return
        // Installing needs the "unknown sources" permission first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!UpdateChecker.appContext.packageManager.canRequestPackageInstalls()) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    "package:${UpdateChecker.appContext.packageName}".toUri()
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                UpdateChecker.appContext.startActivity(intent)
                // Nothing is installed on this path, so the user has to press install again after
                // granting permission.
                return
            }
        }
        val apkUri = FileProvider.getUriForFile(
            UpdateChecker.appContext,
            "${UpdateChecker.appContext.packageName}.fileprovider",
            file
        )
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI that FileProvider produced.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        UpdateChecker.appContext.startActivity(installIntent)
    } else {
        UpdateChecker.startDownload(info)
    }
}
