// Compiled name of lifecycle-viewmodel's CreationExtras.Empty.
package app.extras

object EmptyExtras {
    val INSTANCE = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
