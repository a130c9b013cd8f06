/*
 * Turns a lazy list index into a key by passing the indexed ingredient to key.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.PantryIngredient

class IngredientItemKey(
    private val key: (Int, PantryIngredient) -> Any,
    private val items: List<PantryIngredient>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
