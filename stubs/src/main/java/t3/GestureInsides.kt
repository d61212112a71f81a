// Stand-in for Compose foundation's internal gesture detector lambda under this short name, as the library code kept in this app uses it (inert).
package t3

import kotlinx.coroutines.CoroutineScope

class t_2(a: Any?, b: Any?, c: Any?, d: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
