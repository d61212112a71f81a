package app.game

/**
 * One silhouette on the board: centre ([x], [y]) and [size] in px. It drifts by [vx] px/s and
 * waves around [baseY] with [amplitude], [frequency] (Hz) and [phase]; it is drawn tilted by [rotation]°.
 */
data class GameItem(
    val id: Int,
    val speciesId: String,
    val x: Float,
    val y: Float,
    val size: Float,
    val vx: Float,
    val rotation: Float,
    val baseY: Float,
    val amplitude: Float,
    val frequency: Float,
    val phase: Float,
)
