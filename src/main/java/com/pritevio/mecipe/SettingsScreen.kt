/*
 * Reads the account and any pending login challenge from the view model's state flows and renders
 * either the signed-in view or the guest login form. Login takes two steps: email and password,
 * then a code field once loginChallenge is non-null, with the same confirm button serving both.
 * The typed email, password and code are local remembered state handed to input handlers.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * The account: session type, email and balance; a guest signs in with email and password, then
 * a code when the server asks for one.
 */
@Composable
internal fun SettingsScreen(viewModel: MecipeViewModel, onBack: () -> Unit) {
    val account = viewModel.account.collectAsState().value
    val challenge = viewModel.loginChallenge.collectAsState().value
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { DetailTopBar("设置", onBack) }
        item { SectionTitle("账号") }
        // Only the exact session type "user" counts as signed in; every other value shows as a
        // guest.
        item { Text("身份：" + if (account.sessionType == "user") "已登录用户" else "游客") }
        account.email?.let { item { Text("邮箱：$it") } }
        // A null balance shows a dash.
        item { Text("余额：${account.balance ?: "—"}") }
        item { SecondaryButton("刷新余额", viewModel::refreshWallet) }
        // The same check picks between logout and the login form, so any session other than "user"
        // always sees the form.
        if (account.sessionType == "user") {
            item { SecondaryButton("退出登录", viewModel::logout) }
        } else {
            item { SectionTitle(if (challenge == null) "邮箱登录" else "输入验证码") }
            if (challenge == null) {
                item { EditorField("邮箱", email.value, AccountLoginEmailInput(email), keyboardType = KeyboardType.Email) }
                item {
                    EditorField("密码", password.value, AccountLoginPasswordInput(password), keyboardType = KeyboardType.Password, visualTransformation = PasswordVisualTransformation())
                }
            } else {
                item { Text("验证码已发送至 ${challenge.email}", color = InkSoft) }
                item { EditorField("验证码", code.value, AccountLoginCodeInput(code), keyboardType = KeyboardType.Number) }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The confirm action is given whether a challenge is pending, both view-model
                    // calls and all three fields; the button stays disabled while
                    // account.isLoading is true, which blocks repeat submits.
                    Button(
                        onClick = AccountLoginConfirmAction(challenge != null, viewModel::verifyLogin, viewModel::login, code, email, password),
                        enabled = !account.isLoading,
                        shape = ControlShape,
                    ) {
                        with(AccountLoginButtonLabel(account)) { Label() }
                    }
                    // Cancel appears only during the code step and goes to viewModel.cancelLogin.
                    if (challenge != null) TextButton(onClick = viewModel::cancelLogin) { Text("取消") }
                }
            }
        }
    }
}
