/*
 * Wraps a rejection message; toString prints it as Error(message=...).
 */
package app.moderation

data class ErrorResult(val message: String) {
    override fun toString() = "Error(message=$message)"
}
