/*
 * Draws one ingredient row and a thin divider for a lazy list position, looking the ingredient up
 * by index in items. The edit and delete callbacks only store that ingredient in editingIngredient
 * or pendingDelete for other code to act on. Moves go to onMoveIngredient with the book id, the
 * ingredient id and the delta.
 */
package com.pritevio.mecipe

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.pritevio.mecipe.model.IngredientBook
import com.pritevio.mecipe.model.PantryIngredient

class IngredientItemContent(
    private val items: List<PantryIngredient>,
    private val book: IngredientBook,
    private val ingredients: List<PantryIngredient>,
    private val editingIngredient: MutableState<PantryIngredient?>,
    private val pendingDelete: MutableState<PantryIngredient?>,
    private val onMoveIngredient: (String, String, Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
        val ingredient = items[index]
        PantryIngredientRow(
            ingredient = ingredient,
            book = book,
            canMoveUp = index > 0,
            canMoveDown = index < ingredients.lastIndex,
            onEdit = { editingIngredient.value = ingredient },
            onDelete = { pendingDelete.value = ingredient },
            onMove = { delta ->
                onMoveIngredient(book.id, ingredient.id, delta)
            },
        )
        HorizontalDivider(thickness = 0.5.dp, color = Rule)
        }
    }
}
