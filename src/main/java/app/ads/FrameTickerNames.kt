// Compiled accessor names FrameTicker uses, pointed at the public API.
package app.ads

import androidx.compose.runtime.MutableLongState
import kotlin.jvm.internal.Ref

var Ref.LongRef.d: Long
    get() = element
    set(value) { element = value }

fun MutableLongState.getLongValue(): Long = longValue
fun MutableLongState.setLongValue(value: Long) { longValue = value }
