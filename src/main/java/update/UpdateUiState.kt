/*
 * Snapshot of an offered update, its urgency, and its download status.
 */
package update

import cn.valviren.shiguangtujian.update.UpdateInfo

data class UpdateUiState(
    val info: UpdateInfo,
    val level: UpdateLevel,
    val downloaded: Boolean,
    val downloading: Boolean,
    val progress: Int
)
