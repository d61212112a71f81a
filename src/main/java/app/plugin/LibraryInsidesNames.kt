// Members the library fragments of MergedSuspendLambda call on short-named objects and types, pointed at the public API where there is one (otherwise inert).
package app.plugin

import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/** emitAll of a channel into a collector (library-private); inert. */
@Suppress("UNUSED_PARAMETER")
suspend fun a7.m0_2.i(collector: Any?, channel: Any?, consume: Boolean) = Unit

/** A pointer-input block run for each gesture (library-private); inert. */
@Suppress("UNUSED_PARAMETER")
suspend fun m8.i_2.p(pointerScope: Any?, block: Any?): Any? = Unit

/** The content type of a response (library-private); none here. */
@Suppress("UNUSED_PARAMETER")
fun m8.i_2.w(response: Any?): Any? = null

/** Job.cancel with a cause. */
fun Job.d(cause: CancellationException) = cancel(cause)

/**
 * Kind 13 reads l.v1 as a transition state, while the app reads l.v1 as CreationExtras (the alias
 * it has); a CreationExtras has no transition state to read.
 */
fun CreationExtras.g(): Any? = null
