/*
 * Change callback that writes each typed value into the shared code state.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class AccountLoginCodeInput(private val code: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        code.value = it
    }
}
