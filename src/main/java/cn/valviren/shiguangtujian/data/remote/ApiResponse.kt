/*
 * Generic serializable envelope: a required integer code, with msg and data decoding to null when
 * absent.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val code: Int,
    val msg: String? = null,
    val data: T? = null
)
