// Short name for Ktor's ParametersBuilder (io.ktor.http), pointed at its public API.
package h5

import io.ktor.http.ParametersBuilder

/** A ParametersBuilder whose short members [a] and [j] are append and appendAll. */
class p(private val builder: ParametersBuilder = ParametersBuilder()) : ParametersBuilder by builder {
    fun a(name: String, value: String) = append(name, value)
    fun j(name: String, values: Iterable<String>) = appendAll(name, values)
}
