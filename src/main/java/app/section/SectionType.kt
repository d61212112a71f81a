package app.section

typealias SectionType = app.theme.ThemeMode
