/*
 * Closes the recipe menu and then sets showEditor to true, so the editor replaces the open menu.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 收起菜单并显示菜谱编辑器。
 */
internal class OpenRecipeEditorAction(
    private val menuExpanded: MutableState<Boolean>,
    private val showEditor: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        showEditor.value = true
    }
}
