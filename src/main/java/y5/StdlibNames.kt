// Short names for the Kotlin standard library (kotlin), pointed at the real declarations.
package y5

object y_2 {
    val a: Unit = Unit
}
