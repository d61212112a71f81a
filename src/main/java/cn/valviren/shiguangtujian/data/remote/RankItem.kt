/*
 * Serializable entry pairing a nick with an integer score; both fields are required.
 */
package cn.valviren.shiguangtujian.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RankItem(
    val nick: String,
    val score: Int
)
