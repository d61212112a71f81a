// Short names for Compose runtime's state setters, pointed at its public API.
package j0

import androidx.compose.runtime.MutableState

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
