/*
 * Wraps an edit callback so invoking it collapses the menu first, then runs onEdit.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 先收起菜单，再执行编辑。
 */
internal class PantryEditMenuAction(
    private val onEdit: () -> Unit,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        onEdit()
    }
}
