/*
 * Builds click handlers for the auth screen: one toggles the form between login and register and
 * clears the error, the other launches logout and shows its notice without waiting for it to
 * finish.
 */
package auth

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutine.BackgroundTaskCoroutine
import kotlinx.coroutines.launch

fun onModeChange(viewModel: LoginViewModel, formState: MutableState<String>): () -> Unit = {
    formState.value = if (formState.value == "login") "register" else "login"
    viewModel.setError(null)
}

fun onLogout(viewModel: LoginViewModel, message: MutableState<String?>): () -> Unit = {
    viewModel.viewModelScope.launch {
        BackgroundTaskCoroutine(viewModel, 28).invoke(null)
    }
    message.value = "已退出登录"
}
