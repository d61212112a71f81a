/*
 * Builds the submit handler for the auth form. It first requires the agreement box, then validates
 * input for the current mode and reports the first failure through setError. Valid input sets
 * loading and launches the login or register call in viewModelScope. Once that call returns, the
 * user is marked logged in, and any thrown error is turned into a message.
 */
package auth

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutine.BackgroundTaskCoroutine
import app.moderation.ContentFilter
import kotlinx.coroutines.launch

fun onSubmit(
    viewModel: LoginViewModel,
    agreedState: MutableState<Boolean>,
    agreementPrompt: MutableState<Boolean>,
    mode: MutableState<String>,
    phone: MutableState<String>,
    password: MutableState<String>,
    nickname: MutableState<String>,
): () -> Unit = submit@{
    val agreed = agreedState.value
    // An unticked agreement only raises the prompt; no field is checked and no error is set.
    if (!agreed) { agreementPrompt.value = true; return@submit }
    val isLogin = mode.value == "login"

    if (isLogin) {
        // 登录最小校验
        val p = phone.value.trim()
        val pw = password.value
        if (!LoginViewModel.isValidPhone(p)) { viewModel.setError("手机号格式不正确"); return@submit }
        if (pw.isEmpty()) { viewModel.setError("请输入密码"); return@submit }
        viewModel.setLoading(true)
        viewModel.viewModelScope.launch {
            try {
                // BackgroundTaskCoroutine's sign-in kind saves the user, or shows the server's message
                // or the network one; it clears loading too.
                BackgroundTaskCoroutine({ viewModel.api.login(p, pw) }, viewModel).invoke(null)
                viewModel.prefs.setLoggedIn(true)
            } catch (e: Throwable) {
                viewModel.setError(e.message ?: "登录失败")
            } finally {
                viewModel.setLoading(false)
            }
        }
        return@submit
    }

    // 注册分支
    val p = phone.value.trim()
    val pw = password.value
    val nn = nickname.value.trim()
    if (!LoginViewModel.isValidPhone(p)) { viewModel.setError("手机号格式不正确"); return@submit }
    // The length bounds are inclusive: 6 and 32 characters pass, while 5 or 33 fail. Login only
    // requires a non-empty password.
    if (pw.length !in 6..32) { viewModel.setError("密码需 6-32 位"); return@submit }
    // The nickname is masked first, and the masked form is what gets checked and sent to register.
    val cleanName = ContentFilter.mask(nn)
    // 掩码后仍命中违规规则则拒绝
    ContentFilter.findViolation(cleanName)?.let {
        viewModel.setError("昵称包含不允许的内容")
        return@submit
    }

    viewModel.setLoading(true)
    viewModel.viewModelScope.launch {
        try {
            BackgroundTaskCoroutine({ viewModel.api.register(p, pw, cleanName) }, viewModel).invoke(null)
            viewModel.prefs.setLoggedIn(true)
        } catch (e: Throwable) {
            viewModel.setError(e.message ?: "注册失败")
        } finally {
            viewModel.setLoading(false)
        }
    }
}
