/*
 * Moves one ingredient by delta places within a single book, renumbers that book's ingredients and
 * refreshes its updatedAt; other books pass through unchanged.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData

private class MoveIngredientTransform(

    private val bookID: String,

    private val delta: Int,

    private val ingredientID: String

) : (MecipeData) -> MecipeData {

    override fun invoke(current: MecipeData): MecipeData = current.copy(

        ingredientBooks = current.ingredientBooks.map { book ->

            if (book.id != bookID) return@map book

            val items = book.ingredients.sortedBy { it.sortOrder }.toMutableList()

            val index = items.indexOfFirst { it.id == ingredientID }

            // An unknown ingredient, like a clamped move that lands in place, returns the book
            // untouched, with no new timestamp.
            if (index < 0) return@map book

            // Clamping stops the move at either end: index 1 of four items with delta 5 targets
            // index 3.
            val target = (index + delta).coerceIn(0, items.lastIndex)

            if (index == target) return@map book

            // Removing first and then inserting shifts the items in between by one: A, B, C with A
            // moved by +2 gives B, C, A.
            items.add(target, items.removeAt(index))

            book.copy(ingredients = items.mapIndexed { i, ingredient -> ingredient.copy(sortOrder = i) }, updatedAt = System.currentTimeMillis())

        }

    )

}

internal fun MecipeData.moveIngredient(bookID: String, ingredientID: String, delta: Int): MecipeData =
    MoveIngredientTransform(bookID, delta, ingredientID)(this)
