/*
 * Same envelope shape as ApiResponse, with data fixed to a nullable list of RankItem.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RankListResponse(
    val code: Int,
    val msg: String? = null,
    val data: List<RankItem>? = null
)
