package app.prefs

/** 账号态 */
data class AuthUser(val token: String, val userId: Long, val phone: String,
                    val nickname: String)
