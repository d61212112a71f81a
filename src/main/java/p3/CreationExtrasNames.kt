// Compiled names of lifecycle-viewmodel's CreationExtras (androidx.lifecycle.viewmodel).
package p3

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    val e: CreationExtras = CreationExtras.Empty
}
