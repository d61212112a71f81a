package app.ui.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

/** Line icons by name. Each is a plain placeholder: a ring drawn in the tint, named after the name asked for. */
object LineIcons {
    fun get(name: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .addPath(
                PathParser().parsePathString("M12,3 A9,9 0 1,1 11.99,3 Z").toNodes(),
                fill = null,
                stroke = SolidColor(androidx.compose.ui.graphics.Color.Black),
                strokeLineWidth = 2f,
            )
            .build()
}
