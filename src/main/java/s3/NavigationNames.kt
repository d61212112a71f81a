// Compiled names of navigation-common / navigation-runtime (androidx.navigation).
package s3

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument

typealias d0 = androidx.navigation.NavGraphBuilder
typealias f0_2 = androidx.navigation.NavHostController
typealias l_2 = NavBackStackEntry

fun NavBackStackEntry.g() = arguments

object f_2 {
    @Suppress("UNCHECKED_CAST")
    fun e(name: String, builder: Any): NamedNavArgument = navArgument(name) { (builder as (Any?) -> Any?)(this) }
}
