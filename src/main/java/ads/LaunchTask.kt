package ads

import app.ads.AdTaskContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** An [AdTaskContinuation] of [kind] as the block a scope launches. */
@Suppress("UNCHECKED_CAST")
fun LaunchTask(target: Any, completion: Continuation<Any?>?, kind: Int): suspend CoroutineScope.() -> Unit =
    AdTaskContinuation(target, completion, kind) as suspend CoroutineScope.() -> Unit
