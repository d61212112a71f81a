// Short names for kotlinx.coroutines.flow, pointed at its public API.
package a7

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/**
 * The element type is erased to Any?, so readers cast back, as CollectionViewModel's collected
 * does.
 */
typealias h0_2 = StateFlow<Any?>

object q0_2 {
    // Sharing starts at once and does not stop while the scope lives.
    val a: SharingStarted = SharingStarted.Eagerly
    // Every kind gets the same policy: upstream stops 5000 ms after the last subscriber leaves.
    @Suppress("UNUSED_PARAMETER")
    fun a(kind: Int): SharingStarted = SharingStarted.WhileSubscribed(5000)
}

object m0_2 {
    /**
     * Suspends for the first value; a flow that completes empty throws NoSuchElementException.
     */
    suspend fun <T> j(flow: Flow<T>): T = flow.first()
    /**
     * Reads return initial until upstream emits.
     */
    fun <T> n(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> =
        flow.stateIn(scope, started, initial)
}
