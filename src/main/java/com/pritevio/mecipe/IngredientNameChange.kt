/*
 * Text-change callback that writes each new value into the name state.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState

internal class IngredientNameChange(
    private val name: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        name.value = it
    }
}
