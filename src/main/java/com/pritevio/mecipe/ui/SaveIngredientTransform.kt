/*
 * Returns new data with one ingredient saved into the book whose id matches. The edit supplies the
 * requested order and values, and the target supplies the id and the remaining fields. Books with
 * other ids pass through unchanged, and nothing changes if no book matches.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.PantryIngredient

internal class SaveIngredientTransform(
    private val bookID: String,
    private val ingredient: PantryIngredient,
    private val target: PantryIngredient,
    private val cleanName: String,
) : (MecipeData) -> MecipeData {
    override fun invoke(current: MecipeData): MecipeData {
        val newBooks: List<IngredientBook> = current.ingredientBooks.map { originalBook ->
            if (originalBook.id != bookID) return@map originalBook

            // The saved ingredient and its book both get this single timestamp.
            val now: Long = System.currentTimeMillis()
            // For example, {"a": " x ", "b": "  "} becomes {"a": "x"}, because values are trimmed
            // first and empty results are then dropped.
            val cleanValues: Map<String, String> = ingredient.propertyValues
                .mapValues { (_: String, value: String) -> value.trim() }
                .filterValues { it.isNotEmpty() }
            val saved: PantryIngredient = target.copy(
                name = cleanName,
                sortOrder = ingredient.sortOrder.coerceAtLeast(0),
                propertyValues = cleanValues,
                updatedAt = now,
            )
            // Replace an existing entry with the same id, otherwise append at the end.
            val nextIngredients: List<PantryIngredient> = if (originalBook.ingredients.any { it.id == saved.id }) {
                // Every entry that shares the saved id is replaced.
                originalBook.ingredients.map { existing -> if (existing.id == saved.id) saved else existing }
            } else {
                // A new entry gets the current count as its order and ignores the requested one,
                // so it lands last.
                originalBook.ingredients + saved.copy(sortOrder = originalBook.ingredients.size)
            }
            // Sort and renumber so sort orders stay contiguous from zero.
            originalBook.copy(
                ingredients = nextIngredients.sortedBy { it.sortOrder }.mapIndexed { index, item -> item.copy(sortOrder = index) },
                updatedAt = now,
            )
        }
        return current.copy(ingredientBooks = newBooks)
    }
}

/**
 * The edit carries the requested order and values; target is the trimmed copy whose name is saved.
 */
internal fun MecipeData.saveIngredient(bookID: String, ingredient: PantryIngredient, target: PantryIngredient): MecipeData =
    SaveIngredientTransform(bookID, ingredient, target, target.name)(this)
