/*
 * Shows a discovery error as an inline lazy-list item. Its dismiss action asks the view model to
 * clear that error, so the item can disappear.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pritevio.mecipe.ui.MecipeViewModel

internal class DiscoveryErrorItem(private val error: String, private val viewModel: MecipeViewModel) {
    @Composable
    fun LazyItemScope.Content() {
        InlineError(error, DiscoveryErrorDismiss(viewModel))
    }
}
