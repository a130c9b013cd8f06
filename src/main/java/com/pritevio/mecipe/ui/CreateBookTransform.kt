/*
 * Appends a new ingredient book at the end of the book list and returns an updated copy.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.MecipeData

private class CreateBookTransform(

    private val cleanName: String

) : (MecipeData) -> MecipeData {

    /**
     * The old book count becomes the new sortOrder: with three books ordered 0, 1 and 2, the new
     * one gets 3.
     */
    override fun invoke(current: MecipeData): MecipeData = current.copy(

        ingredientBooks = current.ingredientBooks + IngredientBook(

            name = cleanName,

            sortOrder = current.ingredientBooks.size

        )

    )

}

internal fun MecipeData.createBook(cleanName: String): MecipeData = CreateBookTransform(cleanName)(this)
