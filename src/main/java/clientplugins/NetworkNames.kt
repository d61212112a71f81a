// Short name for Ktor's HttpTimeout plugin, pointed at its public API.
package clientplugins

import io.ktor.client.plugins.HttpTimeout

object TimeoutPlugin {
    val plugin get() = HttpTimeout
}
