/*
 * Gives a short name to Compose's mutable Boolean state, read and written through value.
 */
package app.view

typealias MutableFlag = androidx.compose.runtime.MutableState<Boolean>
