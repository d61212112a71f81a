// Calls into Compose runtime from code that is handed its Composer rather than being @Composable.
@file:Suppress("UNCHECKED_CAST")

package app.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.flow.StateFlow

/** Runs a composable body with the given composer. */
fun <R> composeWith(composer: Composer, body: @Composable () -> R): R = (body as (Composer, Int) -> R)(composer, 0)

/** Ends the group a startReplaceGroup or startReplaceableGroup opened; [isNode] is always false here. */
fun Composer.end(@Suppress("UNUSED_PARAMETER") isNode: Boolean) = endReplaceGroup()

fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = composeWith(composer) { flow.collectAsState() }

/** A composable lambda of [block] remembered under [key]. */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    composeWith(composer) { androidx.compose.runtime.internal.rememberComposableLambda(key, true, block) }
