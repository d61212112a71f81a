package app.species.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Waits for a delay chosen by [kind], then runs [action].
 */
class DelayedAction(
    val action: () -> Unit,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 1 waits 1600 ms. Every other kind waits 1800 ms.
        val delay = when (kind) {
            0 -> 1800L
            1 -> 1600L
            2 -> 1800L
            else -> 1800L
        }
        // The delay is cancellable, so if the scope is cancelled first, the action never runs.
        kotlinx.coroutines.delay(delay)
        action()
    }
}
