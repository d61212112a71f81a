// Members the library kinds of AdTaskContinuation call on short-named objects, pointed at the public API.
package app.ads

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** withFrameNanos. */
suspend fun MonotonicFrameClock.f(onFrame: (Long) -> Any?) = withFrameNanos(onFrame)

/** coroutineScope. */
suspend fun x6.c0_2.i(block: suspend CoroutineScope.() -> Any?): Any? = coroutineScope(block)
