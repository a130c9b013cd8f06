/*
 * Dismiss callback that asks the view model to clear the current discovery error.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class DiscoveryErrorDismiss(private val viewModel: MecipeViewModel) : () -> Unit {
    override fun invoke() = viewModel.clearDiscoveryError()
}
