/*
 * Immutable description of one species: id, name, rarity, first and repeat scores, weight, poem
 * and drawing style.
 */
package cn.valviren.shiguangtujian.data

import app.moderation.Rarity
import render.DrawStyle

data class Species(
    val id: String,
    val name: String,
    val rarity: Rarity,
    val firstScore: Int,
    val repeatScore: Int,
    val weight: Int,
    val poem: String,
    val draw: DrawStyle,
)
