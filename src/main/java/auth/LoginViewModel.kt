package auth

import a7.q0_2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import app.view.ApiService
import kotlinx.coroutines.flow.stateIn

/**
 * 登录/注册页 ViewModel。
 *
 * 持有 UI 状态（加载中、错误信息）。
 */
class LoginViewModel(
    val prefs: AppPreferences,
    val api: ApiService
) : ViewModel() {

    /**
     * Exposes prefs.user as a StateFlow in viewModelScope, holding null until the first emission.
     */
    val state = prefs.user.stateIn(viewModelScope, q0_2.a(2), null)

    var loading: Boolean by mutableStateOf(false)
        private set

    var error: String? by mutableStateOf<String?>(null)
        private set

    // JVM names apart from the private setters of loading and error, which take setLoading/setError.
    @JvmName("changeLoading")
    fun setLoading(value: Boolean) { loading = value }
    @JvmName("changeError")
    fun setError(value: String?) { error = value }

    /** The names BackgroundTaskCoroutine's logout kind reads for the saved user. */
    val session get() = this
    val user get() = state

    companion object {
        // 中国手机号：1[3-9] 开头，后接 9 位
        private val PHONE_RE = Regex("^1[3-9]\\d{9}\$")
        /**
         * The input is trimmed before matching, so " 13812345678 " is accepted.
         */
        fun isValidPhone(phone: String): Boolean = PHONE_RE.matches(phone.trim())
    }
}
