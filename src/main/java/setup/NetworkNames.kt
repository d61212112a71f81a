// Short name for the plugin setups: PluginLambda's kinds 27 (JSON), 28 (timeouts) and else
// (logging), handed to Ktor's install as the configuration blocks they are.
package setup

import app.plugin.PluginLambda

fun PluginSetupLambda(kind: Int): (Any?) -> Unit = { PluginLambda(kind).invoke(it) }
