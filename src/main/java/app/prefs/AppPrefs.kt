package app.prefs

typealias AppPrefs = AppPreferences
