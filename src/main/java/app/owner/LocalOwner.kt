// LocalViewModelStoreOwner read with a composer handed in.
package app.owner

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.view.composeWith

object LocalOwner {
    /**
     * Returns null when no owner is provided; PageRoute throws IllegalStateException in that case.
     */
    fun current(composer: Composer): ViewModelStoreOwner? = composeWith(composer) { LocalViewModelStoreOwner.current }
}
