// Compiled names of lifecycle-viewmodel-compose (androidx.lifecycle.viewmodel.compose).
package q3

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import j0.composeWith

object b_2 {
    fun a(composer: Composer): ViewModelStoreOwner? = composeWith(composer) { LocalViewModelStoreOwner.current }
}
