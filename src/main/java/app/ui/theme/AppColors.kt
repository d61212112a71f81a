package app.ui.theme

import androidx.compose.ui.graphics.Color
import theme.Palette

/** Colours of the action buttons: a vermilion gradient with cream text. */
object AppColors {
    val GradientStart = Color(0xFFD9573F)
    val GradientMid = Palette.Vermilion
    val GradientEnd = Color(0xFFA9352A)
    val ButtonText = Palette.Cream
    val OutlinedContainer = Palette.CardSurface
    val Shadow = Palette.Ink
}

/** Tones of the game's catches: common, and epic (rare is 0xFF8FD3E8 where it is drawn). */
val Good = Color(0xFFB5E08C)
val Epic = Color(0xFFF5C451)
val MutedText = Palette.MutedText
