// Members the library kinds of BackgroundTaskCoroutine call on short-named objects and types, pointed at the public API where there is one (otherwise inert).
package app.coroutine

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos

/** withFrameNanos. */
suspend fun MonotonicFrameClock.f(onFrame: (Long) -> Any?) = withFrameNanos(onFrame)

/** A pointer-input block run for each gesture (library-private); inert. */
@Suppress("UNUSED_PARAMETER")
suspend fun m8.i_2.p(pointerScope: Any?, block: Any?): Any? = Unit
