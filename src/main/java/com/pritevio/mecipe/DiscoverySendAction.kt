/*
 * Send action for the discovery prompt that passes the current text and mode to the view model.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState
import com.pritevio.mecipe.ui.MecipeViewModel

internal class DiscoverySendAction(
    private val viewModel: MecipeViewModel,
    private val prompt: MutableState<String>,
    private val randomMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.sendDiscovery(prompt.value, randomMode.value)
        // The prompt is read before it is cleared, so the typed text is the value sent.
        prompt.value = ""
    }
}
