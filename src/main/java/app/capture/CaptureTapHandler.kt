package app.capture

typealias CaptureTapHandler = CaptureLambda
