// Short name of lifecycle-viewmodel-ktx's viewModelScope, as the collection view model calls it.
package androidx.lifecycle

object j0_2 {
    fun i(viewModel: ViewModel) = viewModel.viewModelScope
}
