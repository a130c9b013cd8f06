/*
 * Click callback that switches the discovery screen into random mode by setting randomMode.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class DiscoveryRandomModeSelect(private val randomMode: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        randomMode.value = true
    }
}
