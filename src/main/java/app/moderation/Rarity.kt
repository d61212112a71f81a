package app.moderation

import androidx.compose.ui.graphics.Color

/** How rare a species is: its name on the collection card and the colour that card is tinted with. */
enum class Rarity(val label: String, val color: Color) {
    COMMON("普通", Color(0xFF5E8C4A)),
    RARE("稀有", Color(0xFF3A7CA5)),
    EPIC("史诗", Color(0xFFB8860B)),
}
