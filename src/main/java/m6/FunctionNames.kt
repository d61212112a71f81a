// Short names for Kotlin's function types (kotlin.jvm.functions), pointed at the real types.
package m6

typealias a_2 = () -> Unit
typealias c_2 = (Any?) -> Any?
typealias e_2 = (Any?, Any?) -> Any?

