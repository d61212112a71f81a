package app.species

typealias BoardItem = app.game.GameItem
