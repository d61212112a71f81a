package app.game

import app.capture.CaptureFx
import catalog.SpeciesCatalog
import kotlin.random.Random

/** The round's engine state; FrameTicker kind 1 advances it, CaptureLambda applies taps to it. */
class GameState {
    val random: Random = Random.Default
    val species = SpeciesCatalog.all
    /** Items on the board, in drawing order (the last is topmost). */
    val items = mutableListOf<GameItem>()
    val bursts = mutableListOf<CaptureFx>()
    var nextId = 0

    /** Board size in px; 0 until laid out. */
    var width = 0
    var height = 0

    var score = 0
    var streak = 0
    var maxStreak = 0
    var caught = 0
    var missed = 0
    var level = 1

    /** Seconds: 90 per round. */
    var timeLeft = 90f
    var elapsed = 0f
    var spawnTimer = 0f

    /** Species collected before this catch; a catch of any other species is a first catch. */
    var collectedIds: Set<String> = emptySet()
    /** Catches per species id. */
    val counts = mutableMapOf<String, Int>()
}
