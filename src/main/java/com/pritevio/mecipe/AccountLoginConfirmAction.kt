/*
 * Click callback for the login button that runs one of two flows, either code verification or
 * email and password login.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class AccountLoginConfirmAction(
    private val verifying: Boolean,
    private val onVerify: (String) -> Unit,
    private val onLogin: (String, String) -> Unit,
    private val code: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The verifying flag is fixed when the object is built, but the field values are read at
        // click time.
        if (verifying) onVerify(code.value) else onLogin(email.value, password.value)
    }
}
