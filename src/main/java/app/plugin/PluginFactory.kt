/*
 * Invoking the shared INSTANCE creates a new PluginConfig, gives it a fresh
 * DefaultPluginAttributes(2, null, 0) and returns it, so no two calls share a config or its
 * attributes.
 */
package app.plugin

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Constructor reference to [PluginConfig] that also sets the default attributes.
 */
class PluginFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val config = PluginConfig()
        config.attributes = DefaultPluginAttributes(2, null, 0)
        return config
    }

    companion object {
        @JvmField
        val INSTANCE = PluginFactory(0, PluginConfig::class.java, "<init>", "<init>()V", 0)
    }
}
