/*
 * Builds the login and register form and its route entry. All form state is remembered locally:
 * the mode string, the phone, password and nickname fields, the agreement checkbox, and a flag for
 * the agreement prompt. Submitting and switching modes go through onSubmit and onModeChange, which
 * are handed these state holders. The view model supplies the user, the error text and the loading
 * flag. As soon as its state holds a user, an effect calls onBack.
 */
package app.ui.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.view.composeWith
import auth.LoginViewModel
import auth.onModeChange
import auth.onSubmit
import components.PrimaryButton
import widgets.BackHeader

/**
 * Holds the composer-taking entry point for the login route.
 */
object StateScreens {
    /** Entry point of the login route, called with the route's composer. */
    fun loginScreen(
        viewModel: LoginViewModel,
        onBack: () -> Unit,
        onOpenAgreement: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = composeWith(composer) { LoginScreen(viewModel, onBack, onOpenAgreement) }
}

/**
 * Login / register form. Once a user is saved (by either mode) the screen goes back, so settings
 * shows the account.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, onBack: () -> Unit, onOpenAgreement: () -> Unit) {
    // Null until the view model's state holds a user, which then triggers the effect below.
    val user = viewModel.state.collectAsState().value
    // Any value other than "login" counts as register mode, which adds the nickname field and
    // switches the titles and labels.
    val mode = remember { mutableStateOf("login") }
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val nickname = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    val agreementPrompt = remember { mutableStateOf(false) }
    val isLogin = mode.value == "login"
    // Keyed on the user, so onBack runs once per distinct user. A user already present when the
    // screen opens sends it straight back.
    if (user != null) {
        LaunchedEffect(user) { onBack() }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        BackHeader(if (isLogin) "登录" else "注册", onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(
                phone.value, { phone.value = it }, Modifier.fillMaxWidth(),
                label = { Text("手机号") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true
            )
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(),
                label = { Text("密码") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true
            )
            // The nickname field shows only in register mode. Its text stays in nickname while the
            // field is hidden.
            if (!isLogin) {
                OutlinedTextField(
                    nickname.value, { nickname.value = it }, Modifier.fillMaxWidth(),
                    label = { Text("昵称") },
                    singleLine = true
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Toggling the box either way also hides the agreement prompt.
                Checkbox(agreed.value, { agreed.value = it; agreementPrompt.value = false })
                Text("我已阅读并同意", style = MaterialTheme.typography.bodySmall)
                // Opens the agreement without changing the checkbox.
                TextButton(onClick = onOpenAgreement) { Text("《用户协议》与《隐私政策》") }
            }
            // Within this screen only onSubmit is handed agreementPrompt, and the checkbox clears
            // it.
            if (agreementPrompt.value) {
                Text("请先阅读并勾选同意用户协议与隐私政策", color = MaterialTheme.colorScheme.error)
            }
            val error = viewModel.error
            // The view model's error text shows under the agreement row, if there is one.
            if (error != null) {
                Text(error, color = MaterialTheme.colorScheme.error)
            }
            // While loading, a spinner shows and the submit button below is disabled, so a second
            // submit cannot start.
            if (viewModel.loading) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            }
            PrimaryButton(
                if (isLogin) "登录" else "注册",
                onSubmit(viewModel, agreed, agreementPrompt, mode, phone, password, nickname),
                enabled = !viewModel.loading
            )
            // onModeChange takes the view model and the mode holder and returns the click handler.
            // The label names the other mode.
            TextButton(onClick = onModeChange(viewModel, mode), Modifier.align(Alignment.CenterHorizontally)) {
                Text(if (isLogin) "没有账号？去注册" else "已有账号？去登录")
            }
        }
    }
}
