/*
 * Collapses the menu, then calls onMove with -1, the opposite of the down action's 1.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 先收起菜单，再以 -1 调用 onMove。
 */
internal class PantryMoveUpAction(
    private val onMove: (Int) -> Unit,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        onMove(-1)
    }
}
