// Short names for kotlin.coroutines, pointed at the real declarations.
package c6

import kotlin.coroutines.Continuation

typealias d_2 = Continuation<Any?>
