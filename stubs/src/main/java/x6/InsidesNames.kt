// Stand-in for kotlinx.coroutines' DisposableHandle under this short name, disposed with [a].
package x6

fun interface l0_2 {
    fun a()
}
