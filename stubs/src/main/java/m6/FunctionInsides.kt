// Stand-in for a compiled suspend function of three arguments (receiver, value, continuation), called with [d], as the first commit's library fragments use it.
package m6

fun interface f_2 {
    suspend fun d(receiver: Any?, value: Any?): Any?
}
