// Compiled names of Compose runtime's composable lambdas (androidx.compose.runtime.internal).
package r0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import j0.composeWith

fun a_2(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

object f_2 {
    fun b(key: Int, block: Any, composer: Composer): ComposableLambda =
        composeWith(composer) { rememberComposableLambda(key, true, block) }
}
