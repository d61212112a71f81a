/*
 * Serializable reply with an integer code; a missing message decodes as null.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RankSubmitResponse(
    val code: Int,
    val msg: String? = null
)
