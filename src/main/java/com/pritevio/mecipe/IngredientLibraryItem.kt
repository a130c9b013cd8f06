/*
 * Draws one ingredient-book row in a lazy list, then a 0.5 dp divider. Each callback captures the
 * row's book, so opening it, moving it by a direction, or marking it in pendingDelete all act on
 * that book.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook

internal class IngredientLibraryItem(
    private val items: List<IngredientBook>,
    private val orderedBooks: List<IngredientBook>,
    private val onOpenBook: (IngredientBook) -> Unit,
    private val onMoveBook: (IngredientBook, Int) -> Unit,
    private val pendingDelete: MutableState<IngredientBook?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val book = items[index]
        // The two flags compare index against orderedBooks: with three books, index 0 gives false,
        // true and index 2 gives true, false.
        IngredientBookRow(
            book,
            index > 0,
            index < orderedBooks.lastIndex,
            { onOpenBook(book) },
            { direction -> onMoveBook(book, direction) },
            { pendingDelete.value = book },
        )
        HorizontalDivider(thickness = 0.5.dp, color = Rule)
    }
}
