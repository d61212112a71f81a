// Compiled names of Compose runtime's Composer, pointed at its public API.
package app.view

typealias Composer = androidx.compose.runtime.Composer

object ComposerDefaults {
    val EMPTY: Any = Composer.Empty
}

fun Composer.end(@Suppress("UNUSED_PARAMETER") value: Boolean) = endReplaceGroup()
