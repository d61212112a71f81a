package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.theme.ThemeMode
import app.ui.theme.Epic
import app.ui.theme.Good

/** The app's named colours; Cream, MutedText, Locked and the ink tones are the ones its screens write. */
object Palette {
    val Cream = Color(0xFFF3EADA)
    val BackgroundEnd = Color(0xFFE6D5B8)
    val CardSurface = Color(0xFFFBF6EC)
    val Border = Color(0xFFB9AE9C)
    val Locked = Color(0xFFB9AE9C)
    val MutedText = Color(0xFF6F6657)
    val Vermilion = Color(0xFFC8432E)
    val Gold = Color(0xFFD4A24C)
    val Ink = Color(0xFF22282F)
    val InkSurface = Color(0xFF2E353C)
    val Daiqing = Color(0xFF3E5C6B)

    // The artwork gradient runs from ink to the rarity's tone, the same tones the game draws with.
    val gradientStartColor = Ink
    val firstTierColor = Good
    val secondTierColor = Color(0xFF8FD3E8)
    val thirdTierColor = Epic
    val particleColor = Gold
}

val SunColor = Palette.Vermilion
val WaveColor = Palette.Ink

private fun colorSchemeFor(mode: ThemeMode, darkTheme: Boolean): ColorScheme {
    val accent = when (mode) {
        ThemeMode.ZHUSHA -> Palette.Vermilion
        ThemeMode.DAIQING -> Palette.Daiqing
        ThemeMode.XUANMO -> Palette.Gold
    }
    // 玄墨 is the dark mode; the other two turn dark only when asked.
    return if (darkTheme || mode == ThemeMode.XUANMO) {
        darkColorScheme(
            primary = accent, secondary = Palette.Gold, background = Palette.Ink, surface = Palette.InkSurface,
            onBackground = Palette.Cream, onSurface = Palette.Cream,
        )
    } else {
        lightColorScheme(
            primary = accent, secondary = Palette.Gold, background = Palette.Cream, surface = Palette.CardSurface,
            onBackground = Palette.Ink, onSurface = Palette.Ink,
        )
    }
}

@Composable
fun AppTheme(mode: ThemeMode, darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorSchemeFor(mode, darkTheme), content = content)
}

/** The entry the app root calls with its composer: the composable AppTheme around a composable lambda. */
@Suppress("UNCHECKED_CAST")
@JvmName("appThemeWithComposer")
fun AppTheme(mode: ThemeMode, darkTheme: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    val themed: @Composable () -> Unit = { AppTheme(mode, darkTheme) { content(androidx.compose.runtime.currentComposer, 0) } }
    (themed as (Composer, Int) -> Unit).invoke(composer, 0)
}
