/*
 * Creates extras whose map starts with every entry of the given extras, or of
 * ExtrasDefaults.EMPTY.
 */
package extras

import base.BaseExtras

class ExtrasBundle(initialExtras: BaseExtras) : BaseExtras(2) {
    constructor() : this(ExtrasDefaults.EMPTY)

    init {
        @Suppress("UNCHECKED_CAST")
        (map as LinkedHashMap<Any?, Any?>).putAll(initialExtras.map as LinkedHashMap<Any?, Any?>)
    }
}
