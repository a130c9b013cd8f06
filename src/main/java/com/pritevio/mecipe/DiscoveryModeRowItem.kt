/*
 * Draws the chat and random mode switch as one lazy-list item. It holds two equal-width buttons
 * that share randomMode, so their selected flags are always opposite: when randomMode is true, the
 * random button is selected and the chat button is not.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

internal class DiscoveryModeRowItem(private val randomMode: MutableState<Boolean>) {
    @Composable
    fun LazyItemScope.Content() {
        Row(Modifier.fillMaxWidth().clip(ControlShape).background(SurfaceStrong).padding(4.dp), verticalAlignment = Alignment.Top) {
            // remember keeps one callback per button across recompositions. Each callback writes
            // to the same MutableState, so a tap updates both buttons.
            DiscoveryModeButton("聊天", !randomMode.value, remember { DiscoveryChatModeSelect(randomMode) }, Modifier.weight(1f))
            DiscoveryModeButton("随机", randomMode.value, remember { DiscoveryRandomModeSelect(randomMode) }, Modifier.weight(1f))
        }
    }
}
