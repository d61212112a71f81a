/*
 * Finds serialization extension providers with ServiceLoader, using the interface's own class
 * loader, once when the object is first used.
 */
package app.converter

import io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider as ConverterProvider
import java.util.ServiceLoader

public object ConverterRegistry {
    public val converters: List<ConverterProvider> = ServiceLoader.load(
        ConverterProvider::class.java, ConverterProvider::class.java.classLoader
    ).iterator().asSequence().toList()
}
