/*
 * Provides two full-width action button styles that share one shape and one fixed height, so
 * stacked buttons line up. The outlined style colors its text and border with an accent color and
 * fades both when disabled. The filled style paints a vertical gradient behind a transparent
 * Material button and draws its label through FilledButtonLabel. Both styles add fillMaxWidth and
 * height after the caller's modifier.
 */
package app.ads.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

internal object AdButtons {
    /**
     * The 27.dp corner radius is half of the 54.dp height, so both ends are fully rounded.
     */
    val shape: Shape = RoundedCornerShape(27.dp)
    val buttonHeight = 54.dp

    @Composable
    fun OutlinedActionButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        accentColor: Color = MaterialTheme.colorScheme.secondary
    ) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().height(buttonHeight),
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = AppColors.OutlinedContainer,
                contentColor = accentColor,
                disabledContainerColor = AppColors.OutlinedContainer.copy(alpha = 0.5f),
                disabledContentColor = accentColor.copy(alpha = 0.4f)
            ),
            border = BorderStroke(1.2.dp, accentColor.copy(alpha = if (enabled) 0.55f else 0.3f))
        ) {
            OutlinedButtonLabel(text)
        }
    }

    // Transparent button drawn over a gradient background with a tinted shadow.
    @Composable
    fun FilledActionButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        // The brush runs top to bottom through the start, mid and end colors. It is rebuilt on
        // every recomposition.
        val gradient = Brush.verticalGradient(
            listOf(AppColors.GradientStart, AppColors.GradientMid, AppColors.GradientEnd)
        )
        Button(
            onClick = onClick,
            modifier = modifier
                .shadow(
                    6.dp,
                    shape,
                    ambientColor = AppColors.Shadow.copy(alpha = 0.25f),
                    spotColor = AppColors.GradientMid.copy(alpha = 0.35f)
                )
                .fillMaxWidth()
                .height(buttonHeight)
                .background(gradient, shape),
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = AppColors.ButtonText,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = AppColors.ButtonText.copy(alpha = 0.6f)
            )
        ) {
            // The label sets its own text color, which overrides contentColor, so it needs enabled
            // to apply the same 0.6 disabled alpha.
            FilledButtonLabel(text, enabled)
        }
    }
}
