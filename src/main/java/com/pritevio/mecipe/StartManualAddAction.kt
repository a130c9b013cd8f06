package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

/**
 * 打开手动添加食材的编辑框。
 */
internal class StartManualAddAction(
    private val creatingIngredient: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        creatingIngredient.value = true
    }
}
