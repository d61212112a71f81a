package app.coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A [BackgroundTaskCoroutine] of [kind] as the block a scope launches (the task ignores the scope). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BackgroundTaskCoroutine(receiver: Any?, argument: Any?, completion: Continuation<Any?>?, kind: Int): suspend CoroutineScope.() -> Unit =
    BackgroundTaskCoroutine(receiver, argument, kind) as suspend CoroutineScope.() -> Unit
