/*
 * Serializable shapes for a content-rules reply holding a code, an optional message and a keyword
 * list; every field has a default, so missing keys still decode.
 */
package cn.valviren.shiguangtujian.data

import kotlinx.serialization.Serializable

object ContentValidator {

    @Serializable
    data class ContentRulesResponse(
        val code: Int = 0,
        val msg: String? = null,
        val data: ContentRulesData? = null,
    )

    @Serializable
    data class ContentRulesData(
        val keywords: List<String> = emptyList(),
    )
}
