package prefs

typealias AppPreferences = app.prefs.AppPreferences
