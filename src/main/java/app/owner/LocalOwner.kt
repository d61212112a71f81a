// Compiled name of lifecycle-viewmodel-compose's LocalViewModelStoreOwner.
package app.owner

import androidx.compose.runtime.Composer

object LocalOwner {
    fun current(composer: Composer) = q3.b_2.a(composer)
}
