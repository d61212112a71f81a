// Compiled names of navigation-compose (androidx.navigation.compose) and the list builders it is called with.
package s7

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object i0_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun g(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) {
        val body = content as ComposableLambda
        builder.composable(route, arguments ?: emptyList()) { entry -> body.invoke(this, entry, currentComposer, 0) }
    }
}

object n_2 {
    fun <T> p(element: T): List<T> = listOf(element)
}
