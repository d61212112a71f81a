/*
 * Composes the app theme once for each ThemeMode, records the primary and background colours each
 * exposes through MaterialTheme, and compares them with the palette.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import app.theme.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun eachModeAppliesItsColours() {
        val seen = mutableMapOf<ThemeMode, Pair<Color, Color>>()
        compose.setContent {
            for (mode in ThemeMode.entries) {
                // Every mode is composed with the same false second argument, so the expected
                // pairs below hold only for that value.
                AppTheme(mode, false) {
                    // The map is filled during composition; waitForIdle makes sure that has
                    // happened before it is read.
                    seen[mode] = MaterialTheme.colorScheme.primary to MaterialTheme.colorScheme.background
                }
            }
        }
        compose.waitForIdle()
        assertEquals(Palette.Vermilion to Palette.Cream, seen[ThemeMode.ZHUSHA])
        assertEquals(Palette.Daiqing to Palette.Cream, seen[ThemeMode.DAIQING])
        assertEquals(Palette.Gold to Palette.Ink, seen[ThemeMode.XUANMO])
    }
}
