/*
 * Shifts an ingredient book by delta places in sortOrder, then renumbers every book from 0.
 */
package com.pritevio.mecipe.ui

import com.pritevio.mecipe.model.MecipeData

private class MoveBookTransform(

    private val delta: Int,

    private val bookID: String

) : (MecipeData) -> MecipeData {

    override fun invoke(current: MecipeData): MecipeData {

        val books = current.ingredientBooks.sortedBy { it.sortOrder }.toMutableList()

        val index = books.indexOfFirst { it.id == bookID }

        if (index < 0) return current

        // The target is clamped to the list's bounds, so moving the first of three books by -2
        // stays at index 0 and returns early.
        val target = (index + delta).coerceIn(0, books.lastIndex)

        if (index == target) return current

        books.add(target, books.removeAt(index))

        return current.copy(ingredientBooks = books.mapIndexed { i, book -> book.copy(sortOrder = i) })

    }

}

internal fun MecipeData.moveBook(bookID: String, delta: Int): MecipeData = MoveBookTransform(delta, bookID)(this)
