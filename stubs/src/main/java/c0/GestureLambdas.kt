// Stand-in for Compose foundation's internal text-gesture lambdas and trackers under these short names, as the library code kept in this app uses them (inert).
package c0

import kotlinx.coroutines.CoroutineScope

class l_2(private val settings: Any?)
class w_2(a: Any?, b: Any?, c: Any?, d: Any?)
class d0(private val state: Any?, private val kind: Int)
class z_2(private val block: Any?, private val completion: Any?, private val kind: Int)
class q0_2
