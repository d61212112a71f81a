// lifecycle-viewmodel-compose's viewModel() for code handed its composer: the owner's store and the factory.
package app.util

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModels {
    fun <T : ViewModel> get(
        modelClass: KClass<T>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras,
        @Suppress("UNUSED_PARAMETER") composer: Composer,
    ): T = ViewModelProvider.create(owner.viewModelStore, factory, extras)[modelClass]
}
