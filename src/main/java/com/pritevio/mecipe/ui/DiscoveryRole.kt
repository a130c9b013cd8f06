/*
 * Marks whether a discovery message came from the user or the assistant.
 */
package com.pritevio.mecipe.ui

enum class DiscoveryRole {
    USER,
    ASSISTANT
}
