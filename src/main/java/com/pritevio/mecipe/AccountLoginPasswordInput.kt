/*
 * Change callback that writes each typed value into the shared password state.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class AccountLoginPasswordInput(private val password: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        password.value = it
    }
}
