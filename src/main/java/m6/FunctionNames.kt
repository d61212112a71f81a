// Compiled names of Kotlin's function types (kotlin.jvm.functions), pointed at the real types.
package m6

typealias a_2 = () -> Unit
typealias c_2 = (Any?) -> Any?
typealias e_2 = (Any?, Any?) -> Any?

/** A composable navigation destination body: (scope, entry, composer, changed), called as [j]. */
interface g_2 : (Any?, Any?, Any?, Any?) -> Any? {
    fun j(scope: Any?, entry: Any?, composerArg: Any?, flags: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = j(p1, p2, p3, p4)
}
