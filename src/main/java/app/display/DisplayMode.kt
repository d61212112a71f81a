package app.display

typealias DisplayMode = app.theme.ThemeMode
