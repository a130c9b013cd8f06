package com.pritevio.mecipe

import com.pritevio.mecipe.model.PantryIngredient

class IngredientContentType(
    private val items: List<PantryIngredient>,
) : (Int) -> Any? {
    // Items share no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // Reading the element throws IndexOutOfBoundsException when the index is outside items.
        items[index]
        return null
    }
}
