/*
 * Composes the prompt field's label, choosing one text for random mode and another for chat mode,
 * so the label follows mode switches.
 */
package com.pritevio.mecipe

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DiscoveryPromptLabel(private val randomMode: MutableState<Boolean>) {
    @Composable
    fun Content() {
        Text(if (randomMode.value) "输入几个关键词" else "想吃什么")
    }
}
