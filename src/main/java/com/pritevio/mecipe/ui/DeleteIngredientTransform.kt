/*
 * Removes one ingredient from a single ingredient book and renumbers that book's remaining
 * ingredients; other books pass through unchanged.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData

private class DeleteIngredientTransform(

    private val bookID: String,

    private val ingredientID: String

) : (MecipeData) -> MecipeData {

    override fun invoke(current: MecipeData): MecipeData = current.copy(

        ingredientBooks = current.ingredientBooks.map { book ->

            if (book.id != bookID) return@map book

            // Sorting by sortOrder before reindexing keeps the order and closes the gap: orders 0,
            // 1 and 2 minus the middle one become 0 and 1. updatedAt is refreshed even if no
            // ingredient matches.
            book.copy(

                ingredients = book.ingredients.filterNot { it.id == ingredientID }.sortedBy { it.sortOrder }.mapIndexed { index, ingredient ->

                    ingredient.copy(sortOrder = index)

                },

                updatedAt = System.currentTimeMillis()

            )

        }

    )

}

internal fun MecipeData.deleteIngredient(bookID: String, ingredientID: String): MecipeData =
    DeleteIngredientTransform(bookID, ingredientID)(this)
