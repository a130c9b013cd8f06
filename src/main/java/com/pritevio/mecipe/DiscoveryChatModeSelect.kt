/*
 * Click callback that switches the discovery screen into chat mode by clearing randomMode.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class DiscoveryChatModeSelect(private val randomMode: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        randomMode.value = false
    }
}
