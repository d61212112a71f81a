/*
 * Serializable nick and score pair, with the same fields and types as RankItem.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RankSubmitRequest(
    val nick: String,
    val score: Int
)
