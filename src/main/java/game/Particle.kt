package game

/** A floating light dot of the home background: x and y are fractions of the canvas, alpha 0..1. */
data class Particle(val x: Float, val y: Float, val radius: Float, val alpha: Float)
