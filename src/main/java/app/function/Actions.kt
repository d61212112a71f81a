// Compiled function types (kotlin.jvm.functions) under the names the navigation code uses.
package app.function

typealias Action0 = () -> Unit

/** The type of Compose's empty-slot marker, as the routes declare it. */
typealias AnyValue = Any
typealias Action1<T> = (T) -> Any?

/** A four-argument function whose body is written as [compose]. */
interface Action4<A, B, C, D, R> : (A, B, C, D) -> R {
    fun compose(scope: A, entry: B, composer: C, changed: D): R
    override fun invoke(p1: A, p2: B, p3: C, p4: D): R = compose(p1, p2, p3, p4)
}

/** Kotlin's class-reference lookup (kotlin.jvm.internal.Reflection). */
object x_2 {
    fun <T : Any> a(javaClass: Class<T>): kotlin.reflect.KClass<T> = javaClass.kotlin
}
