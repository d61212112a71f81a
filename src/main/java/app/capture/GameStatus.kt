package app.capture

enum class GameStatus { READY, PLAYING, OVER }

typealias GameState = GameStatus
