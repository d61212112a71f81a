// Stand-in for the libraries' internal gesture and collector lambdas under this short name, as the library code kept in this app uses them (inert).
package c4

import kotlinx.coroutines.CoroutineScope

class g_2(private val collector: Any?, private val kind: Int)

class e_2(a: Any?, b: Any?, c: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
