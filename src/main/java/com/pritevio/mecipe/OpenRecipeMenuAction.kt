/*
 * Expands the recipe menu by setting the shared menuExpanded state to true when invoked.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 展开菜谱菜单。
 */
internal class OpenRecipeMenuAction(
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = true
    }
}
