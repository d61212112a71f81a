// Stands in for Ktor's internal CaseInsensitiveString (io.ktor.util), as ClientConfigLambda uses it.
package caseinsensitive

/** A string key that compares and hashes without regard to case. */
class CaseInsensitiveKey(val content: String) {
    private val hash = content.lowercase().hashCode()

    override fun equals(other: Any?): Boolean =
        (other as? CaseInsensitiveKey)?.content?.equals(content, ignoreCase = true) == true

    override fun hashCode(): Int = hash

    override fun toString(): String = content
}
