// Stands in for Ktor's internal String.caseInsensitive() (io.ktor.util), as ClientConfigLambda calls it.
package textkeys

import caseinsensitive.CaseInsensitiveKey

object JsonDefaults {
    fun toCaseInsensitive(s: String): CaseInsensitiveKey = CaseInsensitiveKey(s)
}
