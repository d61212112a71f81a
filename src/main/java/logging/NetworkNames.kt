// Short name for Ktor's Logging plugin, pointed at its public API.
package logging

import io.ktor.client.plugins.logging.Logging

object LoggingPlugin {
    val plugin get() = Logging
}
