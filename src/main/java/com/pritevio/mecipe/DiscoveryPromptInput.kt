/*
 * Change callback that writes each typed value into the shared discovery prompt state.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class DiscoveryPromptInput(private val prompt: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        prompt.value = it
    }
}
