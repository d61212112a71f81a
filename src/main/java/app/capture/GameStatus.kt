/*
 * The phases a round passes through; startRound sets PLAYING.
 */
package app.capture

enum class GameStatus { READY, PLAYING, OVER }
