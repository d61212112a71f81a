// Compiled names of lifecycle-viewmodel-compose's viewModel(), pointed at ViewModelProvider.
package a8

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object m_2 {
    @Suppress("UNUSED_PARAMETER")
    fun <T : ViewModel> E(
        modelClass: KClass<T>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras,
        composer: Composer,
    ): T = ViewModelProvider.create(owner.viewModelStore, factory, extras)[modelClass]
}
