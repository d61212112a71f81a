// Stands in for the private configuration of a Ktor client plugin and its default attributes, as PluginFactory builds them.
package app.plugin

/** The plugin's configuration: the attributes it starts with. */
class PluginConfig {
    var attributes: DefaultPluginAttributes? = null
}

/** The default attributes, as PluginFactory constructs them (arity, completion, kind); a data holder. */
class DefaultPluginAttributes(val arity: Int, val completion: Any?, val kind: Int)
