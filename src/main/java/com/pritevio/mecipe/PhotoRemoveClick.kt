/*
 * A click handler that passes its stored URI to the remove callback.
 */
package com.pritevio.mecipe

internal class PhotoRemoveClick(
    private val onRemovePhoto: (String) -> Unit,
    private val uri: String,
) : () -> Unit {
    override fun invoke() {
        onRemovePhoto(uri)
    }
}
