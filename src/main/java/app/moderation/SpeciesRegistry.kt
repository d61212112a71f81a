package app.moderation

import catalog.SpeciesCatalog

/** The game's name for the species catalog's lookup by id. */
object SpeciesRegistry {
    fun get(id: String) = SpeciesCatalog.byId(id)

    fun findById(id: String) = SpeciesCatalog.byId(id)
}
