// Stands in for Ktor's internal map entry (io.ktor.util), as ClientConfigLambda builds it.
package caseinsensitive

/** A plain map entry; the middle constructor argument of its callers is not kept. */
class MapEntry<K, V>(override val key: K, @Suppress("UNUSED_PARAMETER") flags: Int, override val value: V) : Map.Entry<K, V>
