// Stand-in for Compose foundation's internal node and its launched block under these short names, as the library code kept in this app uses them (inert).
package a0

import kotlinx.coroutines.CoroutineScope

class q_2

class p(node: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
