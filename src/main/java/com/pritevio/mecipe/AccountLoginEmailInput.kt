/*
 * Change callback that writes each typed value into the shared email state.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class AccountLoginEmailInput(private val email: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        email.value = it
    }
}
