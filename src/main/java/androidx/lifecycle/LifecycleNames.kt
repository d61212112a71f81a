// Compiled names of androidx.lifecycle classes, pointed at their public names.
package androidx.lifecycle

typealias j_2 = HasDefaultViewModelProviderFactory
typealias p0_2 = ViewModel
typealias v0_2 = ViewModelStoreOwner

fun HasDefaultViewModelProviderFactory.d() = defaultViewModelCreationExtras

object j0_2 {
    fun i(viewModel: ViewModel) = viewModel.viewModelScope
}
