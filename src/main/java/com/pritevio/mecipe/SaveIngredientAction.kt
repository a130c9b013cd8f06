package com.pritevio.mecipe

import androidx.compose.runtime.MutableState
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.PantryIngredient

internal class SaveIngredientAction(
    private val onSave: (PantryIngredient) -> Unit,
    private val ingredient: PantryIngredient?,
    private val book: IngredientBook,
    private val name: MutableState<String>,
    private val values: MutableState<Map<String, String>>,
) : () -> Unit {
    override fun invoke() {
        // A new ingredient is appended at the end. With 3 in the book, its sortOrder is 3. An
        // existing one keeps its id and order.
        val baseIngredient = ingredient ?: PantryIngredient(
            name = name.value.trim(),
            sortOrder = book.ingredients.size,
        )

        onSave(baseIngredient.copy(name = name.value.trim(), propertyValues = values.value))
    }
}
