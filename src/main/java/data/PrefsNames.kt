// Names the collection and the leaderboard upload use for the preferences class.
package data

typealias Prefs = app.prefs.AppPreferences
typealias PrefsStore = app.prefs.AppPreferences
