// Compiled names of Compose runtime (androidx.compose.runtime), pointed at its public API.
@file:Suppress("UNCHECKED_CAST")

package j0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow

typealias p = Composer
typealias g1_2 = MutableState<Any?>

/** Runs a composable body with a composer handed in, as compiled callers do. */
fun <R> composeWith(composer: Composer, body: @Composable () -> R): R = (body as (Composer, Int) -> R)(composer, 0)

object l_2 {
    val a: Any = Composer.Empty
}

object t0_2 {
    val i: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object d_2 {
    fun <T> u(flow: StateFlow<T>, composer: Composer): State<T> = composeWith(composer) { flow.collectAsState() }
    fun <T> J(value: T, policy: SnapshotMutationPolicy<Any?>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
    @OptIn(ExperimentalComposeApi::class)
    fun E(context: CoroutineContext) = context.monotonicFrameClock
}

fun Composer.S(key: Int) = startReplaceGroup(key)
fun Composer.T(key: Int) = startReplaceableGroup(key)
fun Composer.q(@Suppress("UNUSED_PARAMETER") value: Boolean) = endReplaceGroup()
fun Composer.z() = skipping
fun Composer.N() = skipToGroupEnd()
fun Composer.I() = rememberedValue()
fun Composer.c0(value: Any?) = updateRememberedValue(value)
fun Composer.h(value: Any?) = changed(value)
fun Composer.f(value: Any?) = changedInstance(value)
