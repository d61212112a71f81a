// Names the game and the main view model use for the preferences class.
package app.prefs

typealias Prefs = AppPreferences
typealias Preferences = AppPreferences
typealias PrefsStore = AppPreferences
