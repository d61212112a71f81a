package app.capture.engine

typealias CaptureTarget = app.game.CatchResult
