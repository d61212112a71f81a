// Compiled names of androidx.navigation classes.
package app.navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
typealias NavigationController = androidx.navigation.NavHostController
