/*
 * Appends recognized drafts as new ingredients at the end of one book, in draft order, and returns
 * other books as they are. Drafts are added without any check against names already in the book.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.MecipeData
import com.pritevio.mecipe.model.PantryIngredient

internal class SaveRecognizedIngredientsTransform(
    private val bookID: String,
    private val uniqueDrafts: List<RecognitionDraft>,
) : (MecipeData) -> MecipeData {
    override fun invoke(current: MecipeData): MecipeData {
        val updatedBooks: List<IngredientBook> = current.ingredientBooks.map { book: IngredientBook ->
            if (book.id != bookID) return@map book
            val newItems: List<PantryIngredient> = uniqueDrafts.mapIndexed { index: Int, draft: RecognitionDraft ->
                PantryIngredient(
                    name = draft.name.trim(),
                    sortOrder = book.ingredients.size + index,
                    propertyValues = draft.propertyValues.filterValues { it.isNotBlank() },
                )
            }
            book.copy(
                ingredients = book.ingredients + newItems,
                updatedAt = System.currentTimeMillis(),
            )
        }
        return current.copy(ingredientBooks = updatedBooks)
    }
}

internal fun MecipeData.saveRecognizedIngredients(bookID: String, uniqueDrafts: List<RecognitionDraft>): MecipeData =
    SaveRecognizedIngredientsTransform(bookID, uniqueDrafts)(this)
