package cn.valviren.shiguangtujian.update

import kotlinx.serialization.Serializable

/**
 * 版本响应 JSON 解析
 */
@Serializable
data class VersionResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: UpdateInfo? = null,
)
