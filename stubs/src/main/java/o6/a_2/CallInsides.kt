// Stand-in for Ktor client's internal call saver under this short name, as the library code kept in this app uses it (inert).
package o6.a_2

fun a0(call: Any?, continuation: Any?): Any? = call
