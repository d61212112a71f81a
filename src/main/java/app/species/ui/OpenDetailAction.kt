package app.species.ui

import cn.valviren.shiguangtujian.data.Species

/** A grid cell's click: opens the species' detail. */
class OpenDetailAction(val owner: CollectionViewModel, val species: Species) : () -> Unit {
    override fun invoke() = owner.select(species)
}
