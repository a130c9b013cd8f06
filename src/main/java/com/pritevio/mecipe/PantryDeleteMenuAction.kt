/*
 * Wraps a delete callback so the menu is collapsed first, then the supplied onDelete runs.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 先收起菜单，再执行删除。
 */
internal class PantryDeleteMenuAction(
    private val onDelete: () -> Unit,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        onDelete()
    }
}
