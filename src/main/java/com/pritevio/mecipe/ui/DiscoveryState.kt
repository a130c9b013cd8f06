/*
 * Immutable discovery screen snapshot holding the messages, a loading flag and optional error
 * text.
 */
package com.pritevio.mecipe.ui

data class DiscoveryState(
    val messages: List<DiscoveryMessage> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null
)
