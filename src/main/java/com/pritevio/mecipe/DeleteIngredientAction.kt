/*
 * Forwards a book ID and then an ingredient ID to deleteIngredient; both are Strings, so swapped
 * arguments would not be caught by the types.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.ui.MecipeViewModel

internal class DeleteIngredientAction(
    private val viewModel: MecipeViewModel,
) : (String, String) -> Unit {
    override fun invoke(bookId: String, ingredientId: String) {
        viewModel.deleteIngredient(bookId, ingredientId)
    }
}
