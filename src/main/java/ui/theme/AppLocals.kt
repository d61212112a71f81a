/*
 * Supplies the result card's text styles and colours through static composition locals, whose
 * defaults apply wherever no provider overrides them.
 */
package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.Palette

/** Text styles of the result card. */
data class AppTextStyles(
    val titleStyle: TextStyle,
    val labelStyle: TextStyle,
    val hintStyle: TextStyle,
    val buttonStyle: TextStyle,
)

/** Plain colours of the result card, which sits on a dark ink scrim. */
data class AppTokens(
    val scrim: Color,
    val accentColor: Color,
    val numberColor: Color,
    val subtitleColor: Color,
    val badgeColor: Color,
)

/**
 * LocalAppColors holds AppTextStyles. Being static, a newly provided value recomposes the whole
 * subtree under the provider, not only the composables that read it.
 */
val LocalAppColors = staticCompositionLocalOf {
    /**
     * Only buttonStyle sets a colour. The other three leave it unspecified, so a Text using them
     * falls back to its own colour.
     */
    AppTextStyles(
        titleStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
        labelStyle = TextStyle(fontSize = 12.sp),
        hintStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
        buttonStyle = TextStyle(fontSize = 14.sp, color = Palette.Locked),
    )
}

val LocalAppTokens = staticCompositionLocalOf {
    // The scrim is Ink's 0x22282F at alpha 0xCC, 204 of 255, about 80% opaque. The badge is Cream
    // at 12% alpha.
    AppTokens(
        scrim = Color(0xCC22282F),
        accentColor = Palette.Cream,
        numberColor = Palette.Gold,
        subtitleColor = Color(0xFF8FD3E8),
        badgeColor = Palette.Cream.copy(alpha = 0.12f),
    )
}
