// Stand-in for Compose foundation's internal node and its launched block at these compiled names, as the first commit's library fragments use them (inert).
package a0

import kotlinx.coroutines.CoroutineScope

class q_2

class p(node: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
