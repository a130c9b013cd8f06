/*
 * Keys each ingredient by its id alone, so reordering keeps each row's key.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.PantryIngredient

internal object IngredientKeySelector : (Int, PantryIngredient) -> Any {
    override fun invoke(index: Int, ingredient: PantryIngredient): Any = ingredient.id
}
