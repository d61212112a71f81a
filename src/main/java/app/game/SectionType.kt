package app.game

typealias SectionType = app.theme.ThemeMode
