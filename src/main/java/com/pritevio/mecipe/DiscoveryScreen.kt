/*
 * Shows the discovery conversation from the view model and sends new prompts to it. The messages,
 * the spinner and the error all come from discoveryState. The typed prompt and the random-mode
 * switch are local state, shared by the mode row, the input label and the send action. Sending is
 * left to DiscoverySendAction, which receives the view model and both state holders.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.ui.DiscoveryRole
import com.pritevio.mecipe.ui.MecipeViewModel

/**
 * Chat with the cooking assistant, or send keywords in random mode for three dish ideas.
 */
@Composable
internal fun DiscoveryScreen(viewModel: MecipeViewModel) {
    // Reading value here subscribes the screen, so each new discovery state recomposes it.
    val state = viewModel.discoveryState.collectAsState().value
    // Plain remember is used, so the prompt and the mode reset when the activity is recreated.
    val prompt = remember { mutableStateOf("") }
    val randomMode = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item { SectionTitle("发现") }
            item { with(DiscoveryModeRowItem(randomMode)) { Content() } }
            // Each message row is keyed through DiscoveryMessageIdKey, so these keys must be
            // unique within the list.
            items(state.messages, key = DiscoveryMessageIdKey) { message ->
                val fromUser = message.role == DiscoveryRole.USER
                // User messages sit at the right end; all other roles sit at the left.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = if (fromUser) Arrangement.End else Arrangement.Start) {
                    Text(
                        message.text,
                        Modifier.clip(ControlShape).background(if (fromUser) SurfaceStrong else Rule.copy(alpha = 0.4f)).padding(12.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
            // While a request is running, a spinner follows the last message.
            if (state.loading) item { CircularProgressIndicator(Modifier.padding(8.dp)) }
            // An error, if there is one, is the last item and comes after the spinner.
            state.error?.let { error -> item { with(DiscoveryErrorItem(error, viewModel)) { Content() } } }
        }
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = prompt.value,
                onValueChange = DiscoveryPromptInput(prompt),
                modifier = Modifier.weight(1f),
                label = { DiscoveryPromptLabel(randomMode).Content() },
                shape = ControlShape,
                colors = mecipeTextFieldColors(),
            )
            // The button is disabled while loading, so a second send cannot start during a pending
            // request.
            IconButton(onClick = DiscoverySendAction(viewModel, prompt, randomMode), enabled = !state.loading) {
                Icon(Icons.AutoMirrored.Rounded.Send, contentDescription = "发送")
            }
        }
    }
}
