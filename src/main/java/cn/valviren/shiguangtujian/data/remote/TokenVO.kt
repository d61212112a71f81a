/*
 * Serializable token holder; every field besides token defaults to zero or empty when absent.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TokenVO(
    val token: String,
    val userId: Long = 0,
    val phone: String = "",
    val nickname: String = ""
)
