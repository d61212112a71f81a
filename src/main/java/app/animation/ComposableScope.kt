// Compiled name of Compose animation's AnimatedContentScope.
package app.animation

typealias ComposableScope = androidx.compose.animation.AnimatedContentScope
