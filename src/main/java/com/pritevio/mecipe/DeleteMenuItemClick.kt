/*
 * A click handler that first closes the menu by setting the shared expanded state to false, then
 * runs the delete callback.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class DeleteMenuItemClick(
    private val onDelete: () -> Unit,
    private val menuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        onDelete()
    }
}
