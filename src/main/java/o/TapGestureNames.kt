// Short name for Compose foundation's tap detection, pointed at its public API.
package o

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

object p1_2 {
    suspend fun d(scope: PointerInputScope, onTap: (Offset) -> Any) = scope.detectTapGestures(onTap = { onTap(it) })
}
