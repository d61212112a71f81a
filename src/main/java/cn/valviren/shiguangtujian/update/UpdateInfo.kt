package cn.valviren.shiguangtujian.update

import kotlinx.serialization.Serializable

/**
 * 更新信息数据类
 */
@Serializable
data class UpdateInfo(
    val update: Boolean = false,
    val force: Boolean = false,
    val versionCode: Int = 0,
    val versionName: String = "",
    val updateDesc: String = "",
    val downloadUrl: String = "",
    val md5: String = "",
    val publishTime: Long = 0L,
    val fileSize: Long = 0L,
)
