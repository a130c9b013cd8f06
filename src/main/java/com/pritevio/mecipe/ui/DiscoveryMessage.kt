/*
 * Chat message record that generates a random UUID string as its ID unless one is supplied.
 */
package com.pritevio.mecipe.ui

import java.util.UUID

data class DiscoveryMessage(
    val id: String = UUID.randomUUID().toString(),
    val role: DiscoveryRole,
    val text: String
)
