/*
 * Serializable phone-and-password body; nickname defaults to empty when not supplied.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val phone: String,
    val password: String,
    val nickname: String = ""
)
