// Stands in for lifecycle-viewmodel's CreationExtras.Empty.
package extras

import base.BaseExtras

object ExtrasDefaults {
    val EMPTY: BaseExtras = object : BaseExtras() {}
}
