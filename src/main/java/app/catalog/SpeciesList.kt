package app.catalog

import catalog.SpeciesCatalog

/** The collection grid's name for the species catalog. */
object SpeciesList {
    val items get() = SpeciesCatalog.all
}
