// Stand-in for Ktor's HttpResponse under the short member names the library code kept in this app calls (inert).
package e5

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A response: [b] its call, [c] its body channel, [f] its status. */
open class c_2(
    override val coroutineContext: CoroutineContext,
    private val call: r4.c_2,
    private val content: io.ktor.utils.io.n_2,
    private val status: Int,
) : CoroutineScope {
    fun b(): r4.c_2 = call
    fun c(): io.ktor.utils.io.n_2 = content
    fun f(): Status = Status(status)

    /** A status code [d]. */
    class Status(@JvmField val d: Int)
}
