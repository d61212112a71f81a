/*
 * Wraps an accepted nick; toString prints it as Ok(nick=...).
 */
package app.moderation

data class OkResult(val nick: String) {
    override fun toString() = "Ok(nick=$nick)"
}
