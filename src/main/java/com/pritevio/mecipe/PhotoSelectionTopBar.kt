/*
 * A lazy-list item that draws the detail top bar with a fixed title and forwards back presses to
 * onBack; it does not use the item scope argument.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PhotoSelectionTopBar(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        DetailTopBar(title = "识图添加", onBack = onBack)
    }
}
