// Function types under the names the navigation code uses.
package app.function

typealias Action0 = () -> Unit
typealias Action1<T> = (T) -> Any?

/** A four-argument function whose body is written as [compose]. */
interface Action4<A, B, C, D, R> : (A, B, C, D) -> R {
    fun compose(scope: A, entry: B, composer: C, changed: D): R
    override fun invoke(p1: A, p2: B, p3: C, p4: D): R = compose(p1, p2, p3, p4)
}

