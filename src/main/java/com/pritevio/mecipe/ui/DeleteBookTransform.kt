/*
 * Removes the ingredient book with the given id and renumbers the books that remain.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData

private class DeleteBookTransform(

    private val bookID: String

) : (MecipeData) -> MecipeData {

    override fun invoke(current: MecipeData): MecipeData {

        val remaining = current.ingredientBooks.filterNot { it.id == bookID }

        // Renumbering by list position keeps sortOrder running from 0 with no gaps, so deleting
        // the second of three books leaves orders 0 and 1. An unknown id removes nothing but still
        // renumbers.
        return current.copy(ingredientBooks = remaining.mapIndexed { index, book -> book.copy(sortOrder = index) })

    }

}

internal fun MecipeData.deleteBook(bookID: String): MecipeData = DeleteBookTransform(bookID)(this)
