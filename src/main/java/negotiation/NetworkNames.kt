// Short name for Ktor's ContentNegotiation plugin, pointed at its public API.
package negotiation

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

object NegotiationPlugin {
    val plugin get() = ContentNegotiation
}
