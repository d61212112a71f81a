/*
 * Serializable user record requiring userId; phone and nickname default to empty strings.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class UserVO(
    val userId: Long,
    val phone: String = "",
    val nickname: String = ""
)
