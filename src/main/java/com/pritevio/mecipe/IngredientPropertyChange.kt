/*
 * Stores the new text under property.id in a fresh copy of the values map, adding or replacing
 * that entry.
 */
package com.pritevio.mecipe

import androidx.compose.runtime.MutableState
import com.pritevio.mecipe.model.IngredientProperty

internal class IngredientPropertyChange(
    private val property: IngredientProperty,
    private val values: MutableState<Map<String, String>>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        values.value = values.value + (property.id to it)
    }
}
