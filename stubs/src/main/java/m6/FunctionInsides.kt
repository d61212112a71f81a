// Stand-in for a compiled suspend function of three arguments (receiver, value, continuation), called with [d], as the library code kept in this app uses it.
package m6

fun interface f_2 {
    suspend fun d(receiver: Any?, value: Any?): Any?
}
