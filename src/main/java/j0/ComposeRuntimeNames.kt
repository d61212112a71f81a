// Short names for Compose runtime (androidx.compose.runtime), pointed at its public API.
@file:Suppress("UNCHECKED_CAST")

package j0

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.coroutines.CoroutineContext

typealias g1_2 = MutableState<Any?>

object t0_2 {
    // With this policy, writing a value that is == to the current one does not count as a change,
    // so readers are not invalidated.
    val i: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object d_2 {
    /**
     * The cast to the state's type is unchecked; it holds for t0_2.i because that policy only
     * compares values with ==.
     */
    fun <T> J(value: T, policy: SnapshotMutationPolicy<Any?>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
    /**
     * E reads the MonotonicFrameClock from context and throws if the context holds none.
     */
    @OptIn(ExperimentalComposeApi::class)
    fun E(context: CoroutineContext) = context.monotonicFrameClock
}
