/*
 * Collapses the recipe menu by writing false into the shared menuExpanded state when invoked.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 收起菜谱菜单。
 */
internal class CloseRecipeMenuAction(
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
    }
}
