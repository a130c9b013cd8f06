/*
 * Closes the recipe menu and then raises the delete-confirmation flag, both through shared Compose
 * states.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 收起菜单并显示菜谱删除确认。
 */
internal class OpenRecipeDeleteAction(
    private val menuExpanded: MutableState<Boolean>,
    private val showDelete: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        showDelete.value = true
    }
}
