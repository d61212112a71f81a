package app.game

/** A catch: the species, the points it scored, whether it was a first catch, and where it was. */
data class CatchResult(
    val speciesId: String,
    val points: Int,
    val first: Boolean,
    val streak: Int,
    val x: Float,
    val y: Float,
)
