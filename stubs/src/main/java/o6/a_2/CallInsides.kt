// Stand-in for Ktor client's internal call saver at this compiled name, as the first commit's library fragments use it (inert).
package o6.a_2

fun a0(call: Any?, continuation: Any?): Any? = call
