// Short names for navigation-common's argument builder, pointed at its public API.
package navargs

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

typealias NavArgumentScope = NavArgumentBuilder

val NavArgumentScope.builder: NavArgumentBuilder get() = this

object NavTypeDefaults {
    val intType: NavType<Int> = NavType.IntType
    val stringType: NavType<String?> = NavType.StringType
}
