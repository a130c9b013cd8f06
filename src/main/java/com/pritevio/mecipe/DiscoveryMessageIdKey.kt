/*
 * Key selector for lazy lists that identifies each discovery message by its id.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.DiscoveryMessage

internal object DiscoveryMessageIdKey : (DiscoveryMessage) -> Any {
    override fun invoke(message: DiscoveryMessage): Any = message.id
}
