/*
 * Builds a Ktor HttpClient on the OkHttp engine and installs NegotiationPlugin, TimeoutPlugin and
 * LoggingPlugin, each set up by its own PluginSetupLambda case.
 */
package app.network

import clientplugins.TimeoutPlugin
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import logging.LoggingPlugin
import negotiation.NegotiationPlugin
import setup.PluginSetupLambda

fun createHttpClient(): HttpClient {
    return HttpClient(OkHttp) {
        install(NegotiationPlugin.plugin, PluginSetupLambda(27))
        install(TimeoutPlugin.plugin, PluginSetupLambda(28))
        install(LoggingPlugin.plugin, PluginSetupLambda(29))
    }
}
